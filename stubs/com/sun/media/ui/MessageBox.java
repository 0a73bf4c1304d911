/*
 * Stand-in for the media library's message window, which FMJ lacks: a small window that shows the
 * message under the title, closed by its close box.
 */
package com.sun.media.ui;

import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MessageBox extends Frame {

    public MessageBox(String title, String message) {
        super(title);
        add(new Label(message));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        pack();
        setVisible(true);
    }
}

/*
 * Shows a configuration form with an input file name, an optional video-server host and port
 * enabled by a sync checkbox, and an optional grid-simulation port enabled by a second checkbox.
 * Pressing the button gathers the enabled values into a Vector, hands it to a new ImagingManager
 * and discards the form. Closing the window instead ends the whole program.
 */
package wellalor.Imaging.gui;

import wellalor.Imaging.Control.ImagingManager;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

public class ImagingConf extends javax.swing.JFrame {
    private javax.swing.JTextField jTextField4;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel1;

    /** Crea un nuevo objeto de la clase ImagingConf. */
    public ImagingConf() {
        initComponents();
    }

    /**
     * Builds each widget and places it on a GridBagLayout; every add uses a fresh constraints
     * object, so settings from one widget never carry into the next.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jTextField2 = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jCheckBox2 = new javax.swing.JCheckBox();
        jLabel6 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextField4 = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        
        getContentPane().setLayout(new java.awt.GridBagLayout());
        GridBagConstraints gridBagConstraints;
        
        setTitle("Imaging Conf");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });
        
        // The rows used are 0, 1, 3, 4, 5, 6, 8, 9, 10 and 12; a GridBagLayout row with no
        // component takes no height, so the gaps fix only the order, not the spacing.
        jLabel1.setText("Lectura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(jLabel1, gridBagConstraints);
        
        jLabel2.setText("Archivo de Lectura:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(jLabel2, gridBagConstraints);
        
        // Enter in the file field calls a handler with an empty body, so only the button submits
        // the form.
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // ipadx adds 200 pixels to the field's width, keeping the text fields wide enough for a
        // path or host name after pack.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(jTextField1, gridBagConstraints);
        
        // jLabel3 and jLabel6 head the video-server and simulation groups; fill and the SOUTHWEST
        // anchor keep them at the left of column 0.
        jLabel3.setText("Servidor de Video");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        getContentPane().add(jLabel3, gridBagConstraints);
        
        jCheckBox1.setText("Activar Sincronización");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        getContentPane().add(jCheckBox1, gridBagConstraints);
        
        // jTextField2 sits beside "Servidor:" in row 5, and jTextField3, added further down, sits
        // beside "Puerto:" in row 6; both are read only when the sync checkbox is ticked.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(jTextField2, gridBagConstraints);
        
        jLabel4.setText("Servidor:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jLabel4, gridBagConstraints);
        
        jLabel5.setText("Puerto:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jLabel5, gridBagConstraints);
        
        jCheckBox2.setText("Activar Servidor de Grid (Simulación):");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        getContentPane().add(jCheckBox2, gridBagConstraints);
        
        jLabel6.setText("Simulacion");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        getContentPane().add(jLabel6, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(jTextField3, gridBagConstraints);
        
        jLabel7.setText("Puerto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jLabel7, gridBagConstraints);
        
        // jTextField4 shares row 10 with the second "Puerto" label and is read only when the
        // simulation checkbox is ticked.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(jTextField4, gridBagConstraints);
        
        jButton1.setText("Aceptar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        // The button spans both columns and two rows starting at row 12, centred under the form.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        getContentPane().add(jButton1, gridBagConstraints);
        
        // pack sizes the frame from the preferred sizes of the laid-out widgets, so no fixed size
        // is set here.
        pack();
    }

    /**
     * Builds the parameter list in a fixed order: the file, then host and port if sync is ticked,
     * then the grid port if simulation is ticked. The list's size tells which combination was
     * chosen: file only gives 1 element, simulation only gives 2, sync only gives 3, and both give
     * 4. Text is passed exactly as typed, empty strings included.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        Vector param = new Vector();
        param.add(jTextField1.getText());
        if (jCheckBox1.isSelected()){
            param.add(jTextField2.getText());
            param.add(jTextField3.getText());
        }
        if (jCheckBox2.isSelected())
            param.add(jTextField4.getText());
        
        new ImagingManager(param);
        hide();
        // dispose releases the frame without firing windowClosing, so exitForm is not called and
        // the program keeps running with the new ImagingManager.
        dispose();
    }
    
    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    /** Exit the Application */
    final void exitForm(java.awt.event.WindowEvent evt) {
        // System.exit stops the whole JVM, not just this frame, so closing the form before
        // pressing the button abandons the configuration.
        System.exit(0);
    }
}

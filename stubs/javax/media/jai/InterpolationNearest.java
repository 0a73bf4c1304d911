/*
 * Stand-in for Java Advanced Imaging's nearest-neighbour interpolation, the only one the "scale"
 * operation of the JAI stand-in does.
 */
package javax.media.jai;

public class InterpolationNearest {
}

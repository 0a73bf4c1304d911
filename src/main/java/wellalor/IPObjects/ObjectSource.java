package wellalor.IPObjects;

/**
 * <p>Description: Interfaz objetos importables</p>
 */

public interface ObjectSource {
  public Object getObject();
}

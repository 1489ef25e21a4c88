/*
 * Contract for a closable source that reports its value type, current object and size.
 */
package app.loading;

public interface Loader {
 Class getType();
 Object get();
 int size();
 void close();
}

/*
 * Callback interface with one method that receives a Throwable.
 */
package app.evict;

public interface ErrorListener {

    public void onError(Throwable throwable);
}

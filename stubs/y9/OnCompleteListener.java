/* Stand-in for the completion listener of the cloud remote-config client's task library. */
package y9;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}

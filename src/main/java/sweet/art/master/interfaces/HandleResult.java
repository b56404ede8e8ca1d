package sweet.art.master.interfaces;

/**
 * Result of a background job: onSuccessful gets its result, onFail gets null or the error.
 */
public interface HandleResult {
    void onSuccessful(Object result);

    void onFail(Object error);
}

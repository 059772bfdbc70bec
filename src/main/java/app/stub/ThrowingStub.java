package app.stub;

/**
 * Always throws a {@link NullPointerException}.
 */
public class ThrowingStub {

    /**
     * Throwing a null reference raises NullPointerException, whatever value is passed.
     */
    public void throwUnsupported(int value) {
        throw null;
    }
}

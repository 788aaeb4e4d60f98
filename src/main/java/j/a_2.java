package j;

/** The function a LiveData switch-map applies to each source value. */
public interface a_2<I, O> {
    O a_6(I input);
}

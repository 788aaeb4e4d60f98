package wa;

public interface b_2<T> {
    void b(T value);
}

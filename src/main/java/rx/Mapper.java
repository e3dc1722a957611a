package rx;

// Maps one value to another (RxJava Function).
public interface Mapper {
    Object apply(Object o);
}

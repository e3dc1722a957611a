package misc;

// Up to three values and a flag, tagged with a kind.
public final class TaggedValue {
    public final int kind;
    public final Object first, second, third;
    public final boolean flag;

    public TaggedValue(int kind, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }
}

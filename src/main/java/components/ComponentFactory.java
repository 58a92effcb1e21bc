package components;

public interface ComponentFactory {
    Object f(ComponentContainer componentContainer);
}

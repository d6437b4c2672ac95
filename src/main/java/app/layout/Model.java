package app.layout;

/** An observable model. */
public interface Model {
}

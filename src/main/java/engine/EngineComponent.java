package engine;

// A part of the load engine that pooled jobs are built for.
public interface EngineComponent {
}

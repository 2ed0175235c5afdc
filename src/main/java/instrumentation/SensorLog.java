package instrumentation;

/** Marks a screen whose page views are reported to analytics (it reports them itself). */
public interface SensorLog {
}

/*
 * Boxed Integer codes for four states: idle, loading, done and error.
 */
package app.config;

public interface StateConstants {
    Integer STATE_IDLE = 0;
    Integer STATE_LOADING = 1;
    Integer STATE_DONE = 2;
    Integer STATE_ERROR = 3;
}

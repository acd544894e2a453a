package sclass;

/**
 * Marker for the outlet (load segment) control dialog; it declares no constants of its own.
 */
public interface LoadSegmentConstants {
}

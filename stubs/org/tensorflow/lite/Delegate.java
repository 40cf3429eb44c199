// Stand-in for TensorFlow Lite's org.tensorflow.lite.Delegate (hardware delegate handle); the
// stand-in interpreter runs no delegates.
package org.tensorflow.lite;

public interface Delegate {
}

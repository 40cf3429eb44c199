/*
 * Wraps a TensorFlow Lite NativeInterpreterWrapper built from a model file path or a buffer, and
 * forwards inference, index lookups and input resizing to it. Every forwarding call first checks
 * that the wrapper is still open. close releases the wrapper and nulls the field, so later calls
 * throw IllegalStateException and repeated close calls do nothing. finalize calls close as a
 * fallback when an unclosed object is collected.
 */
package unnamed;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.Delegate;
import org.tensorflow.lite.NativeInterpreterWrapper;

public final class Interpreter implements AutoCloseable {

    public NativeInterpreterWrapper wrapper;

    public Interpreter(File modelFile) {
        this(modelFile, null);
    }

    @Deprecated
    public Interpreter(MappedByteBuffer mappedByteBuffer) {
        this(mappedByteBuffer, null);
    }

    public Interpreter(File modelFile, InterpreterOptions options) {
        wrapper = new NativeInterpreterWrapper(modelFile.getAbsolutePath(), options);
    }

    public Interpreter(ByteBuffer byteBuffer, InterpreterOptions options) {
        wrapper = new NativeInterpreterWrapper(byteBuffer, options);
    }

    /**
     * Convenience for single-input models: the input becomes inputs[0] and the output is bound to
     * output index 0.
     */
    public void run(Object input, Object output) {
        Object[] inputs = {input};
        Map<Integer, Object> outputs = new HashMap<>();
        outputs.put(0, output);
        runMultiple(inputs, outputs);
    }

    public void runMultiple(Object[] inputs, Map<Integer, Object> outputs) {
        checkNotClosed();
        wrapper.run(inputs, outputs);
    }

    @Deprecated
    public void setUseNnApi(boolean useNnApi) {
        checkNotClosed();
        wrapper.setUseNNAPI(useNnApi);
    }

    public final void checkNotClosed() {
        if (wrapper == null) {
            throw new IllegalStateException(
                    "Internal error: The Interpreter has already been closed.");
        }
    }

    @Override
    public void close() {
        if (wrapper != null) {
            wrapper.close();
            wrapper = null;
        }
    }

    public int getInputIndex(String opName) {
        checkNotClosed();
        return wrapper.getInputIndex(opName);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    public int getOutputIndex(String opName) {
        checkNotClosed();
        return wrapper.getOutputIndex(opName);
    }

    /**
     * Changes the shape of input idx. Only closure is checked here; the wrapper applies the
     * change.
     */
    public void resizeInput(int idx, int[] dims) {
        checkNotClosed();
        wrapper.resizeInput(idx, dims);
    }

    /**
     * Settings handed to the wrapper constructor; this class does not read them itself.
     */
    public static class InterpreterOptions {

        public int numThreads = -1;
        public boolean useNnApi = false;
        public boolean allowFp16 = false;
        public final List<Delegate> delegates = new ArrayList<>();
    }
}

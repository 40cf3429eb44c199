// Stand-in for TensorFlow Lite's NativeInterpreterWrapper, whose native library does not load on
// the JVM. It runs the model file as one dense layer. Model file layout (little-endian):
//   int32 inputSize, int32 outputSize,
//   float32 weights[outputSize][inputSize] (row o scores class o), float32 bias[outputSize].
// run: output[0][o] = bias[o] + sum over i of weights[o][i] * input[i], input being the floats of
// the input ByteBuffer (its own byte order) from position 0.
package org.tensorflow.lite;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import unnamed.Interpreter;

public final class NativeInterpreterWrapper implements AutoCloseable {
    private final int inputSize;
    private final float[] weights;
    private final float[] bias;

    public NativeInterpreterWrapper(String modelPath, Interpreter.InterpreterOptions options) {
        this(readFile(modelPath), options);
    }

    public NativeInterpreterWrapper(ByteBuffer buffer, Interpreter.InterpreterOptions options) {
        ByteBuffer model = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        model.rewind();
        inputSize = model.getInt();
        int outputSize = model.getInt();
        weights = new float[outputSize * inputSize];
        bias = new float[outputSize];
        model.asFloatBuffer().get(weights);
        model.position(model.position() + weights.length * 4);
        model.asFloatBuffer().get(bias);
    }

    private static ByteBuffer readFile(String path) {
        try {
            return ByteBuffer.wrap(Files.readAllBytes(Paths.get(path)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read the model file " + path, e);
        }
    }

    public void run(Object[] inputs, Map<Integer, Object> outputs) {
        ByteBuffer in = ((ByteBuffer) inputs[0]).duplicate().order(((ByteBuffer) inputs[0]).order());
        in.rewind();
        float[] x = new float[inputSize];
        in.asFloatBuffer().get(x);
        float[] out = ((float[][]) outputs.get(0))[0];
        for (int o = 0; o < bias.length; o++) {
            float sum = bias[o];
            for (int i = 0; i < inputSize; i++) {
                sum += weights[o * inputSize + i] * x[i];
            }
            out[o] = sum;
        }
    }

    public void setUseNNAPI(boolean useNNAPI) {
    }

    public int getInputIndex(String opName) {
        throw new IllegalArgumentException("The model's input has no name: " + opName);
    }

    public int getOutputIndex(String opName) {
        throw new IllegalArgumentException("The model's output has no name: " + opName);
    }

    public void resizeInput(int idx, int[] dims) {
        int size = 1;
        for (int d : dims) {
            size *= d;
        }
        if (idx != 0 || size != inputSize) {
            throw new IllegalArgumentException("The dense layer takes one input of " + inputSize + " values");
        }
    }

    @Override
    public void close() {
    }
}

package unnamed;

import io.grpc.Status;

/**
 * Every recording hook is empty, so subclasses override only what they track. Sequence numbers tie
 * each sent or read notice to its message.
 */
public abstract class StreamMetrics {


    public void recordOutboundMessage(int seqNo) {
    }

    /**
     * 通知 出站的消息是 通过 发送.
     *
     */
    public void recordOutboundMessageSent(
            int seqNo, long optionalWireSize, long optionalUncompressedSize) {
    }

    /** 记录 出站消息传输的大小。 */
    public void recordOutboundWireSize(long size) {
    }

    /**
     * 记录 出站未压缩消息的大小.
     *
     */
    public void recordOutboundUncompressedSize(long size) {
    }

    /**
     * 通知 入站信息已收到
     *
     */
    public void recordInboundMessage(int seqNo) {
    }

    /**
     * 通知 入站消息已经从 网络中读出。
     *
     */
    public void recordInboundMessageRead(
            int seqNo, long optionalWireSize, long optionalUncompressedSize) {
    }

    /** Record the size of inbound transport. */
    public void recordInboundWireSize(long size) {
    }

    /**
     * Record the size of inbound message before decompression.
     */
    public void recordInboundUncompressedSize(long size) {
    }

    public void recordInboundHeaders(Status status) {
    }
}

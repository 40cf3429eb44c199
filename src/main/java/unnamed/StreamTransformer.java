package unnamed;

/**
 * Maps an upstream Observable to a DownstreamFlow of possibly different type.
 */
public interface StreamTransformer<Upstream, Downstream> {
   
   DownstreamFlow<Downstream> apply(Observable<Upstream> upstream);
}

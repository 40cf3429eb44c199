package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Maps an upstream Observable to an ObservableSource of possibly different type.
 */
public interface StreamTransformer<Upstream, Downstream> {
   
   ObservableSource<Downstream> apply(Observable<Upstream> upstream);
}

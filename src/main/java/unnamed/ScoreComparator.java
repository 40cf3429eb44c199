/*
 * Comparator that orders BidResponse objects by score, highest first; arguments of any other type
 * throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        BidResponse responseA = (BidResponse) o1;
        BidResponse responseB = (BidResponse) o2;
        double scoreA = responseA.getScore();
        double scoreB = responseB.getScore();
        // 按分数从高到低排序，分数相同时视为相等
        return scoreA < scoreB ? 1 : (scoreA > scoreB ? -1 : 0);
    }
}

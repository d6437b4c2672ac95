package a.h;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * A height profile: flat values over x intervals. Outside the intervals it is undefined.
 */
public class Profile {
    // each segment is {x0, x1, value}, sorted by x and not overlapping
    private List segments = new ArrayList();

    public Profile(double x0, double x1, double v) {
        this.reset(x0, x1, v);
    }

    /** Resets the profile to one flat segment. */
    public void reset(double x0, double x1, double v) {
        this.segments = new ArrayList();
        this.segments.add(new double[]{x0, x1, v});
    }

    /** Merges p in, keeping the pointwise maximum. */
    public void mergeMax(Profile p) {
        this.merge(p, true);
    }

    /** Merges p in, keeping the pointwise minimum. */
    public void mergeMin(Profile p) {
        this.merge(p, false);
    }

    /**
     * The minimum of p(x) - this(x) where both are defined over a positive length, or
     * Double.MAX_VALUE when they do not overlap.
     */
    public double minDistanceTo(Profile p) {
        double result = Double.MAX_VALUE;
        double[] cuts = this.cuts(p);
        for(int i = 1; i < cuts.length; ++i) {
            double mid = cuts[i - 1] * 0.5D + cuts[i] * 0.5D;
            double difference = p.at(mid) - this.at(mid);
            if(!Double.isNaN(difference)) {
                result = Math.min(result, difference);
            }
        }
        return result;
    }

    /** The maximum value. */
    public double max() {
        double result = -Double.MAX_VALUE;
        for(int i = 0; i < this.segments.size(); ++i) {
            double[] segment = (double[])this.segments.get(i);
            result = Math.max(result, segment[2]);
        }
        return result;
    }

    /** The minimum value. */
    public double min() {
        double result = Double.MAX_VALUE;
        for(int i = 0; i < this.segments.size(); ++i) {
            double[] segment = (double[])this.segments.get(i);
            result = Math.min(result, segment[2]);
        }
        return result;
    }

    private void merge(Profile p, boolean max) {
        List merged = new ArrayList();
        double[] cuts = this.cuts(p);
        for(int i = 1; i < cuts.length; ++i) {
            double mid = cuts[i - 1] * 0.5D + cuts[i] * 0.5D;
            double v1 = this.at(mid);
            double v2 = p.at(mid);
            double v = Double.isNaN(v1)?v2:(Double.isNaN(v2)?v1:(max?Math.max(v1, v2):Math.min(v1, v2)));
            if(Double.isNaN(v)) {
                continue;
            }
            double[] last = merged.isEmpty()?null:(double[])merged.get(merged.size() - 1);
            if(last != null && last[1] == cuts[i - 1] && last[2] == v) {
                last[1] = cuts[i];
            } else {
                merged.add(new double[]{cuts[i - 1], cuts[i], v});
            }
        }
        this.segments = merged;
    }

    // every segment end of both profiles, sorted and distinct
    private double[] cuts(Profile p) {
        TreeSet cuts = new TreeSet();
        for(int i = 0; i < this.segments.size(); ++i) {
            double[] segment = (double[])this.segments.get(i);
            cuts.add(segment[0]);
            cuts.add(segment[1]);
        }
        for(int i = 0; i < p.segments.size(); ++i) {
            double[] segment = (double[])p.segments.get(i);
            cuts.add(segment[0]);
            cuts.add(segment[1]);
        }
        double[] result = new double[cuts.size()];
        Iterator it = cuts.iterator();
        for(int i = 0; it.hasNext(); ++i) {
            result[i] = ((Double)it.next()).doubleValue();
        }
        return result;
    }

    // the value at x, NaN where undefined
    private double at(double x) {
        for(int i = 0; i < this.segments.size(); ++i) {
            double[] segment = (double[])this.segments.get(i);
            if(segment[0] <= x && x <= segment[1]) {
                return segment[2];
            }
        }
        return Double.NaN;
    }
}

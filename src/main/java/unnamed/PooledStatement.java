/*
 * Holds the SQL text and typed bind values for one statement and reuses instances through a static
 * pool keyed by capacity. obtain takes the smallest pooled instance whose capacity covers the
 * needed count, or builds a new one; release puts it back and trims the pool. The write methods
 * store a value and a type code per index, and setListener replays indexes 1 to bindCount onto
 * another FieldWriter.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledStatement implements AdProvider, FieldWriter {
	public static final TreeMap<Integer, PooledStatement> POOL = new TreeMap<Integer, PooledStatement>();
	public final int capacity;
	public volatile String sql;
	public int bindCount;
	public final int[] types;
	public final long[] longValues;
	public final double[] doubleValues;
	public final String[] stringValues;
	public final byte[][] blobValues;

	/**
	 * The arrays get one extra slot because bind indexes start at 1; setListener never reads index
	 * 0.
	 */
	public PooledStatement(int args) {
		capacity = args;
		++args;
		types = new int[args];
		longValues = new long[args];
		doubleValues = new double[args];
		stringValues = new String[args];
		blobValues = new byte[args][];
	}

	public static void trimPool() {
		int retains = 10;
		// Above 15 entries the pool is cut to 10 by dropping the largest capacities; with 16
		// entries, 6 are removed.
		if(POOL.size() > 15) {
			int release = POOL.size() - retains;
			Iterator<Integer> keys = POOL.descendingKeySet().iterator();
			while(release-- > 0) {
				keys.next();
				keys.remove();
			}
		}
	}

	public static PooledStatement obtain(String name, int args) {
		synchronized(POOL) {
			Map.Entry<Integer, PooledStatement> entry = POOL.ceilingEntry(args);
			if(entry != null) {
				// The entry leaves the pool before use, so two callers never get the same
				// instance.
				POOL.remove(entry.getKey());
				PooledStatement result = entry.getValue();
				result.initialize(name, args);
				return result;
			}
		}
		PooledStatement result = new PooledStatement(args);
		result.initialize(name, args);
		return result;
	}

	@Override
	public String getName() {
		return sql;
	}

	@Override
	public void setListener(FieldWriter listener) {
		// type codes: 1 null, 2 long, 3 double, 4 string, 5 blob
		for(int i = 1; i <= bindCount; i++) {
			switch(types[i]) {
				case 1:
					listener.writeNull(i);
					break;
				case 4:
					listener.writeString(i, stringValues[i]);
					break;
				case 5:
					listener.writeBytes(i, blobValues[i]);
					break;
				case 2:
					listener.writeLong(i, longValues[i]);
					break;
				case 3:
					listener.writeDouble(i, doubleValues[i]);
					break;
			}
		}
	}

	@Override
	public void writeNull(int i) {
		types[i] = 1;
	}

	@Override
	public void writeString(int i, String s) {
		types[i] = 4;
		stringValues[i] = s;
	}

	@Override
	public void writeLong(int i, long l) {
		types[i] = 2;
		longValues[i] = l;
	}

	@Override
	public void writeBytes(int i, byte[] blob) {
		types[i] = 5;
		blobValues[i] = blob;
	}

	@Override
	public void writeDouble(int i, double d) {
		types[i] = 3;
		doubleValues[i] = d;
	}

	@Override
	public void close() {
		// do nothing
	}

	public void release() {
		synchronized(POOL) {
			// Instances of equal capacity share a key, so releasing one replaces any pooled
			// instance of that size.
			POOL.put(capacity, this);
			trimPool();
		}
	}

	public void initialize(String name, int args) {
		sql = name;
		bindCount = args;
	}
}

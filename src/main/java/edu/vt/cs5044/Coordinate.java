/*
 * Holds a box position used as the key into DotsAndBoxes' maps, so both equals and hashCode use x
 * and y.
 */
package edu.vt.cs5044;

/**
 * An immutable (x, y) box position; two coordinates are equal when their positions are.
 */
public class Coordinate {
	private final int x, y;

	public Coordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Coordinate))
			return false;

		Coordinate coordinate = (Coordinate) other;
		return x == coordinate.x && y == coordinate.y;
	}

	@Override
	public int hashCode() {
		// For example (1, 2) hashes to 33, and so does (0, 33), but equals still tells them apart.
		return 31 * x + y;
	}
}

/*
 * Each edge pairs with its opposite on the neighbour box, such as RIGHT of (0, 0) with LEFT of (1,
 * 0).
 */
package edu.vt.cs5044;

/**
 * The four edges of a box.
 */
public enum Direction {
	TOP, LEFT, BOTTOM, RIGHT
}

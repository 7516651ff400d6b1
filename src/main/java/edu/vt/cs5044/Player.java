/*
 * ONE moves first; a line that closes no box hands the turn to the other.
 */
package edu.vt.cs5044;

/**
 * The two players; toString() is the label painted on an owned box.
 */
public enum Player {
	ONE, TWO
}

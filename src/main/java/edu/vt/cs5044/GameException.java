/*
 * Unchecked, so the game's methods throw it without declaring it.
 */
package edu.vt.cs5044;

/**
 * Thrown for an invalid call on the game, such as a coordinate outside the grid.
 */
public class GameException extends RuntimeException {
	public GameException(String message) {
		super(message);
	}
}

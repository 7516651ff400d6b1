/*
 * Checks the rules directly on a 2 x 2 game. JUnit makes a new test instance per method, so each
 * test starts from a fresh board. draw also asserts that every drawEdge returns true, so it fails
 * if a line was already there.
 */
package edu.vt.cs5044;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;

import org.junit.Test;

public class DotsAndBoxesTest {
	/**
	 * Two boxes per side, so x and y run from 0 to 1.
	 */
	private final DotsAndBoxes game = new DotsAndBoxes(2);

	private void draw(int x, int y, Direction... edges) {
		for (Direction edge : edges)
			assertTrue(game.drawEdge(new Coordinate(x, y), edge));
	}

	@Test
	public void lineStandsOnBothBoxesAndPassesTheTurn() {
		draw(0, 0, Direction.RIGHT);
		assertEquals(EnumSet.of(Direction.RIGHT), game.getDrawnEdgesAt(new Coordinate(0, 0)));
		assertEquals(EnumSet.of(Direction.LEFT), game.getDrawnEdgesAt(new Coordinate(1, 0)));
		assertTrue(game.getDrawnEdgesAt(new Coordinate(0, 1)).isEmpty());
		assertEquals(Player.TWO, game.getCurrentPlayer());
	}

	@Test
	public void closingBoxesOwnsThemAndKeepsTheTurn() {
		// Each of these six lines closes nothing and passes the turn, so it returns to ONE. The
		// two BOTTOM lines also mark TOP on (0, 1) and (1, 1).
		draw(0, 0, Direction.TOP, Direction.LEFT, Direction.BOTTOM);
		draw(1, 0, Direction.TOP, Direction.RIGHT, Direction.BOTTOM);
		assertEquals(Player.ONE, game.getCurrentPlayer());
		assertNull(game.getOwnerAt(new Coordinate(0, 0)));

		// one line closes two boxes
		draw(1, 0, Direction.LEFT);
		assertEquals(Player.ONE, game.getOwnerAt(new Coordinate(0, 0)));
		assertEquals(Player.ONE, game.getOwnerAt(new Coordinate(1, 0)));
		assertEquals(Player.ONE, game.getCurrentPlayer());

		// (0, 1) already has TOP. LEFT passes the turn to TWO and BOTTOM back to ONE. Then RIGHT
		// closes (0, 1) and adds only LEFT to (1, 1).
		draw(0, 1, Direction.LEFT, Direction.BOTTOM);
		assertEquals(Player.ONE, game.getCurrentPlayer());
		draw(0, 1, Direction.RIGHT);
		assertEquals(Player.ONE, game.getOwnerAt(new Coordinate(0, 1)));
		assertNull(game.getOwnerAt(new Coordinate(1, 1)));
		assertEquals(Player.ONE, game.getCurrentPlayer());
	}

	@Test
	public void drawingALineAgainChangesNothing() {
		draw(0, 0, Direction.BOTTOM);
		assertFalse(game.drawEdge(new Coordinate(0, 0), Direction.BOTTOM));
		// BOTTOM of (0, 0) already marked TOP of (0, 1), so the shared line counts as drawn from
		// either side.
		assertFalse(game.drawEdge(new Coordinate(0, 1), Direction.TOP));
		assertEquals(EnumSet.of(Direction.TOP), game.getDrawnEdgesAt(new Coordinate(0, 1)));
		assertEquals(Player.TWO, game.getCurrentPlayer());
	}

	@Test
	public void coordinateOutsideTheGridOrNoEdgeThrows() {
		// On a 2 x 2 board, x = 2 is one past the last box.
		Coordinate pastLastBox = new Coordinate(2, 0);
		assertThrows(GameException.class, () -> game.getOwnerAt(pastLastBox));
		assertThrows(GameException.class, () -> game.getDrawnEdgesAt(new Coordinate(0, -1)));
		assertThrows(GameException.class, () -> game.drawEdge(pastLastBox, Direction.LEFT));
		assertThrows(GameException.class, () -> game.drawEdge(new Coordinate(0, 0), null));
		// The failed LEFT on (2, 0) threw before anything was drawn, so the RIGHT edge of (1, 0)
		// was never added.
		assertTrue(game.getDrawnEdgesAt(new Coordinate(1, 0)).isEmpty());
	}
}

/*
 * Drives a whole DABGame through events. show sizes the grid and paints it once to an off-screen
 * image, then each test clicks and checks the game and the status text the callback wrote.
 */
package edu.vt.cs5044;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.EnumSet;

import org.junit.Test;

/**
 * Plays through the grid's mouse listeners. At 250 x 250 the grid is 212 pixels wide with margins
 * of 19, so a box of a 5 x 5 board is 42 pixels and one of a 1 x 1 board is 212.
 */
public class DABGameTest {
	private static DABGame show(DotsAndBoxes game) {
		DABGame panel = new DABGame(game);
		panel.grid.setSize(250, 250);
		panel.grid.paint(new BufferedImage(250, 250, BufferedImage.TYPE_INT_RGB).createGraphics());
		return panel;
	}

	private static void click(DABGrid grid, int x, int y) {
		// Sends a move, then a single click, at the same pixel.
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	@Test
	public void clickDrawsTheNearestEdgeAndPassesTheTurn() {
		DotsAndBoxes game = new DotsAndBoxes(5);
		DABGame panel = show(game);
		assertEquals("ONE to move, boxes: ONE 0, TWO 0", panel.status.getText());

		// near the right edge of box (0, 0)
		click(panel.grid, 59, 40);
		// x = 59 lies 40 pixels into box 0, which is 42 wide, so the nearest line is its right
		// edge; y = 40 is mid-box.
		assertEquals(EnumSet.of(Direction.RIGHT), game.getDrawnEdgesAt(new Coordinate(0, 0)));
		assertEquals(EnumSet.of(Direction.LEFT), game.getDrawnEdgesAt(new Coordinate(1, 0)));
		assertEquals("TWO to move, boxes: ONE 0, TWO 0", panel.status.getText());

		// Same line again: drawEdge returns false and the turn stays with TWO.
		click(panel.grid, 59, 40);
		assertEquals(Player.TWO, game.getCurrentPlayer());

		// the thin strip past the last box draws that box's right edge
		click(panel.grid, 230, 40);
		// x = 230 is 211 pixels in, past the 210 of five boxes but inside the 212-pixel grid.
		assertEquals(EnumSet.of(Direction.RIGHT), game.getDrawnEdgesAt(new Coordinate(4, 0)));
		assertEquals("ONE to move, boxes: ONE 0, TWO 0", panel.status.getText());
	}

	@Test
	public void lastLineEndsTheGameAndTheBoardTurnsReadOnly() {
		DotsAndBoxes game = new DotsAndBoxes(1);
		Coordinate box = new Coordinate(0, 0);
		// ONE draws TOP, TWO draws LEFT, ONE draws BOTTOM, so TWO draws the closing line.
		game.drawEdge(box, Direction.TOP);
		game.drawEdge(box, Direction.LEFT);
		game.drawEdge(box, Direction.BOTTOM);
		DABGame panel = show(game);
		assertTrue(panel.grid.isInteractive());

		// near the right edge of the only box
		click(panel.grid, 229, 125);
		// x = 229 is 210 pixels into the 212-pixel box, next to its right edge.
		assertEquals(Player.TWO, game.getOwnerAt(box));
		assertEquals("Game over, boxes: ONE 0, TWO 1", panel.status.getText());
		// The callback removed itself on the last line, so further clicks do nothing.
		assertFalse(panel.grid.isInteractive());
	}
}

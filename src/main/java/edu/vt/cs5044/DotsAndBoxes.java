/*
 * Keeps the board as a map from each box to its set of drawn edges, plus a map of owners and the
 * player to move. drawEdge validates its input, then marks the edge on the box and the opposite
 * edge on the neighbour through drawOn. drawOn records the current player as owner whenever a set
 * fills. The turn passes only when neither box closed. Public lookups go through edgesAt, so a
 * coordinate missing from the map throws GameException.
 */
package edu.vt.cs5044;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The rules of Dots and Boxes on a square grid of boxes. A line between two boxes is drawn on both
 * of them; the player who draws the fourth edge of a box owns it and moves again.
 */
public class DotsAndBoxes {
	private final int size;
	/**
	 * Has a key for exactly size * size boxes; any other coordinate is outside the grid.
	 */
	private final Map<Coordinate, Set<Direction>> drawnEdges;
	private final Map<Coordinate, Player> owners;
	/**
	 * Starts as ONE and changes only in drawEdge.
	 */
	private Player currentPlayer;

	public DotsAndBoxes(int size) {
		this.size = size;
		drawnEdges = new HashMap<>();
		owners = new HashMap<>();
		currentPlayer = Player.ONE;

		for (int xPos = 0; xPos < size; xPos++) {
			for (int yPos = 0; yPos < size; yPos++) {
				drawnEdges.put(new Coordinate(xPos, yPos), EnumSet.noneOf(Direction.class));
			}
		}
	}

	public int getSize() {
		return size;
	}

	public Player getCurrentPlayer() {
		return currentPlayer;
	}

	public Collection<Direction> getDrawnEdgesAt(Coordinate coordinate) {
		// Copied, so callers cannot change the board through the returned set.
		return EnumSet.copyOf(edgesAt(coordinate));
	}

	/**
	 * Returns the player who closed the box at coordinate, or null while it is open.
	 */
	public Player getOwnerAt(Coordinate coordinate) {
		// Called only for its check, so an outside coordinate throws instead of returning null.
		edgesAt(coordinate);
		return owners.get(coordinate);
	}

	/**
	 * Draws an edge of a box and the same line on the box that shares it. Returns false, changing
	 * nothing, when the edge is drawn already.
	 */
	public boolean drawEdge(Coordinate coordinate, Direction edge) {
		Set<Direction> edges = edgesAt(coordinate);
		// The coordinate is checked first, so an outside coordinate with a null edge reports the
		// coordinate.
		if (edge == null)
			throw new GameException("no edge given");

		if (edges.contains(edge))
			return false;

		int xPos = coordinate.getX();
		int yPos = coordinate.getY();
		// |= keeps true if either box closed; LEFT on (1, 0) can close (1, 0) and (0, 0) at once,
		// and the player keeps the turn.
		boolean closed = drawOn(coordinate, edge);

		switch (edge) {
			case TOP:
				closed |= drawOn(new Coordinate(xPos, yPos - 1), Direction.BOTTOM);
				break;
			case LEFT:
				closed |= drawOn(new Coordinate(xPos - 1, yPos), Direction.RIGHT);
				break;
			case BOTTOM:
				closed |= drawOn(new Coordinate(xPos, yPos + 1), Direction.TOP);
				break;
			case RIGHT:
				closed |= drawOn(new Coordinate(xPos + 1, yPos), Direction.LEFT);
				break;
			default:
				break;
		}

		// a line that closes no box passes the turn
		if (!closed)
			currentPlayer = (currentPlayer == Player.ONE) ? Player.TWO : Player.ONE;
		return true;
	}

	private Set<Direction> edgesAt(Coordinate coordinate) {
		Set<Direction> edges = drawnEdges.get(coordinate);
		if (edges == null)
			throw new GameException("coordinate outside the grid");
		return edges;
	}

	/*
	 * Draws one edge of one box and returns true when that closes the box for the player to move.
	 * A line on the border has no box on its other side.
	 */
	private boolean drawOn(Coordinate coordinate, Direction edge) {
		Set<Direction> edges = drawnEdges.get(coordinate);
		// A neighbour off the grid, such as (0, -1) for TOP of (0, 0), has nothing to mark.
		if (edges == null)
			return false;

		edges.add(edge);
		// Owner is set only on the call that adds the fourth edge, since drawEdge refuses lines
		// already drawn.
		if (!edges.containsAll(EnumSet.allOf(Direction.class)))
			return false;

		owners.put(coordinate, currentPlayer);
		return true;
	}
}

/*
 * Search node holding its grid cell, parent link and costs, read from Astar's goal fields.
 */
package com.zenvidex.Astar;

public class Node {
	// G表示从初始节点到当前节点的走的步数；
	// H表示从当前节点到目标节点的走的步数；
	// F表示当前估价值；
	public int F, G, H;
	public int x, y;
	// fatherNode表示父节点
	public Node fatherNode;

	public Node(int y, int x, Node fNode) {
		this.fatherNode = fNode;
		this.x = x;
		this.y = y;
		// Goal offsets (3, -1) give H = |(3 + -1) * 10| = 20.
		H = getABS((Astar.end_X - x + (Astar.end_Y - y)) * 10);
		if (fNode == null)
			G = 0;
		else
			G = fNode.G + 10;
		F = H + G;
	}

	public static int getABS(int num) {
		int mask = num >> 31;
		return (num + mask) ^ mask;
	}
}

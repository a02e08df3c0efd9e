package com.zenvidex.Astar;

import java.util.Vector;

/**
 * 寻路算法
 */
public class Astar{

	/**
	 * open, close and path are static; toAstar resets them, so each call starts afresh.
	 */
	private static Vector<Node> open = new Vector();
	private static Vector<Node> close = new Vector();
	static int end_Y = 7;
	static int end_X = 7;
	static int start_Y = 6;
	static int start_X = 1;
	/**
	 * Index i pairs Fix_X[i] with Fix_Y[i] for up, down, left and right moves. There are no
	 * diagonal moves.
	 */
	private static int Fix_X[] = { 0, 0, -1, 1 };
	private static int Fix_Y[] = { -1, 1, 0, 0 };
	/**
	 * Holds the {x, y} steps, written from the goal back toward the start: at least 100 rows, and
	 * one for each cell of the grid. The start cell is never written, and unused rows stay zero.
	 */
	private static int path[][] = new int[100][2];

	/**
	 * 寻找最小值
	 * 
	 * @return
	 */
	private static Node FindMinNode() {
		int Size = open.size();
		int minF = 0;
		int minSpot = 0;
		if (Size > 0) {
			minF = open.get(0).F;
		} else {
			System.out.println("Astar列表中没有数据");
		}
		for (int i = 1; i < Size; i++) {
			try {
				int f = open.get(i).F;
				if (f < minF) {
					minF = f;
					minSpot = i;
				}
			} catch (Exception e) {
				System.out.println("此节点为空");
			}

		}
		// The lowest F wins, and ties keep the earliest index. Moving the node to close stops it
		// from being expanded again.
		Node temp = open.get(minSpot);
		// 添加进关闭列表，待搜索
		open.remove(temp);
		close.add(temp);
		return temp;
	}

	/**
	 * 寻找新节点
	 * 
	 * @param newNode
	 * @param BGrid
	 */
	private static void FindnewNode(Node newNode, int BGrid[][]) {
		for (int i = 0; i < 4; i++) {
			int openX = newNode.x + Fix_X[i];
			int openY = newNode.y + Fix_Y[i];
			// 出界的不管
			if (openX < 0 || openY < 0 || openY >= BGrid.length || openX >= BGrid[0].length)
				continue;
			// 不能走的地方不理
			if (BGrid[openY][openX] == 0)
				continue;
			// 已经搜索过的网格跳出去
			if (isCloseExist(openY, openX))
				continue;
			// 判断新节点是否在open列表里面
			int p = isOpenExist(openY, openX);
			// When open is empty, isOpenExist returns 0 and open.get(0) throws. The empty catch
			// swallows that, and the node is added below.
			if (p != -1) {// 在open列表里面
				try {
					// 创建一个新节点
					Node C_node = new Node(openY, openX, newNode);
					Node temp_node = open.get(p);
					// 比较先前存储的节点新生成节点哪个短
					if (temp_node.G > C_node.G) {
						temp_node.G = C_node.G;
						temp_node.F = C_node.F;
						temp_node.H = C_node.H;
						temp_node.fatherNode = C_node.fatherNode;
					}
					continue;
				} catch (Exception e) {
				}
			}
			// 不在open列表（或读取失败），添加进open列表待下一次寻找
			open.add(new Node(openY, openX, newNode));
			System.out.println("新节点为++++x==" + openX + "   y==" + openY);
		}
	}

	/**
	 * 判断点是否在close列表中
	 * 
	 * @param openY
	 * @param openX
	 * @return
	 */
	private static boolean isCloseExist(int openY, int openX) {
		boolean flag = false;
		int size = close.size();
		if (size != 0) {
			// 遍历列表，如果存在跳出
			for (int i = 0; i < size; i++) {
				if (close.get(i).x == openX && close.get(i).y == openY) {
					flag = true;
					break;
				}
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 判断点是否在open列表中，存在返回对应的索引，不存在返回-1，列表为空时返回0
	 * 
	 * @param openY
	 * @param openX
	 * @return
	 */
	private static int isOpenExist(int openY, int openX) {
		int flag = -1;
		int size = open.size();
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				try {
					System.out.println("节点中包含" + open.get(i).x + " " + open.get(i).y);
					if (open.get(i).x == openX && open.get(i).y == openY) {
						flag = i;
						break;
					}
				} catch (Exception e) {
				}
			}
			return flag;
		} else {
			return 0;
		}
	}

	/**
	 * BGrid表示地图信息，其中0代表不可步行，非0代表可步行
	 * 
	 * @param BGrid
	 * @param sPoint
	 * @param ePoint
	 * @return
	 */
	public static int[][] toAstar(int[][] BGrid, int[] sPoint, int[] ePoint) {
		// Points are {x, y}, while Node takes (y, x) and BGrid is indexed [y][x].
		start_X = sPoint[0];
		start_Y = sPoint[1];
		end_X = ePoint[0];
		end_Y = ePoint[1];
		open.clear();
		close.clear();
		path = new int[Math.max(100, BGrid.length * BGrid[0].length)][2];
		open.add(new Node(start_Y, start_X, null));
		// If open runs dry before the goal is reached, path is returned all zero.
		while (!open.isEmpty()) {
			System.out.println("寻找最小节点");
			Node CNode = FindMinNode();
			System.out.println("最小节点为" + CNode.x + " " + CNode.y);
			if (CNode.x == end_X && CNode.y == end_Y) {
				int i = 0;
				System.out.println("找到了目标节点" + close.size() + " " + open.size());
				while (CNode.fatherNode != null) {
					System.out.println(CNode.x + " =====" + CNode.y);
					path[i][0] = CNode.x;
					path[i][1] = CNode.y;
					CNode = CNode.fatherNode;
					i++;
				}
				break;
			} else {
				System.out.println("寻找新节点");
				FindnewNode(CNode, BGrid);
				System.out.println();
			}

		}

		return path;
	}
}

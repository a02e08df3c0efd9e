/*
 * Enemy sprite with hit points, mana, poison, silence and periodic recovery, moving either in a
 * fixed direction or through a list of path points. Each Logic call, unless state is STATE_DEAD,
 * advances the poison, silence and recovery counters by one tick and then moves by ORI.
 * toWalktoGoal starts a path, and in ORI_FREE Move snaps to each point once it is within one step;
 * checkArriveGoal then aims at the next point or calls ArriveGold at the end. Zero Hp sets
 * STATE_DEADING, which still runs Logic.
 */
package com.zenvidex.sprite;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.map.FairyMap;
import com.zenvidex.util.FRect;
import com.zenvidex.util.FairyMath;

/**
 * 敌人类
 * 
 *set直接设置属性
 *add增加属性
 *reduce减少属性
 * 
 */
public class Enemy extends BlockSprite{
	/**动画状态*/
	public byte state = 1;
	//静止
	public static final byte STATE_STILL = 0;
	//走
	public static final byte STATE_WALK = 1;
	//冲
	public static final byte STATE_RUSH = 2;
	//攻击
	public static final byte STATE_ATTACT = 3;
	//扣血
	public static final byte STATE_HURT = 4;
	//濒死
	public static final byte STATE_DEADING = 7;
	//死亡
	public static final byte STATE_DEAD = 8;
	
	/**移动速度*/
	public float lineSpeed = 0;
	/**
	 * Per-tick velocity, used only in ORI_FREE and set by toWalkGoal.
	 */
	public Vector2 Speed = new Vector2();
	//方向
	public int ORI=ORI_UP;
	
	/**血值*/
	public int MaxHp = 0;
	
	public int Hp=0;
	
	/** 魔法值 */
	public int MaxMp = 0;

	public int Mp = 0;

	/**攻击力*/
	public float AttacK=0;
	
	/*磁石*/
	public boolean AiElite=false;
	
	/** 减速值 */
	public float slowSpeed = 0;// 减速值

	/** 血恢复值 */
	private int RecoverHpAble = 0;

	/**
	 * Mp restored on each recovery tick; like RecoverHpAble it starts at 0.
	 */
	private int RecoverMpAble = 0;

	private boolean Silent = false;

	/**
	 * Ticks of silence counted so far, against SilentTime.
	 */
	private int SilentCurTime = 0;

	private int SilentTime = 0;

	/** 是否中毒 */
	public boolean Poisoning = false;

	/** 中毒数值 */
	private int PoisonValue = 3;

	/** 中毒时间间隔 */
	private int PoisonGapCurTime = 0;

	/**
	 * Ticks waited between two poison hits.
	 */
	private int PoisonGapTime = 0;

	/** 中毒总时间 */
	private int PoisonCurTime = 0;

	/**
	 * Number of poison hits before poisoning ends.
	 */
	private int PoisonTotleTime = 0;

	/** 敌人角度血条值 */
	private float EnemyAngle = 1;

	/** 敌人HP条消失 **/
	public float EnemyHpAlpha = 1;

	/** 回血帧 */
	private int CurentFrame = 0;

	/**
	 * With RecoveFrame 0, Recovering restores on every tick.
	 */
	private int RecoveFrame = 0;
	
	/*行走目的*/
	public float GoalX=0,GoalY=0;
	/*行走节点*/
	public int StepWalk=0;
	/**
	 * Path points as {x,y} pairs, read by checkArriveGoal and toWalktoGoal.
	 */
	public int[][] PosPoint;
	public int[][] CellPoint;
	/*自动行走的动画*/
	public byte[] walkAni={0,1,2,3};
	public Enemy(FairyPlayer player){
		super(player);
		// StepWalk is still 0 here, so both arrays start empty until toWalktoGoal replaces them.
		PosPoint= new int[StepWalk][2];
		CellPoint= new int[StepWalk][2];
	}
	
	public Enemy(FairyPlayer player,FairyMap map){
		super(player,map);
		PosPoint= new int[StepWalk][2];
		CellPoint= new int[StepWalk][2];
	}
	
	private void RecoverHp() {
		// Recovery is capped at MaxHp.
		if (Hp + RecoverHpAble >= MaxHp) {
			Hp = MaxHp;
		} else {
			Hp = Hp + RecoverHpAble;
		}
	}

	private void RecoverMp() {
		if (Mp + RecoverMpAble >= MaxMp) {
			Mp = MaxMp;
		} else {
			Mp = Mp + RecoverMpAble;
		}
	}
	
	/**增加生命值*/
	public void AddHp(float addhp){
		EnemyHpAlpha=1;
		// The float is truncated toward zero, and the result is not capped at MaxHp, unlike
		// RecoverHp.
		Hp=(int)(Hp+addhp);
	}
	
	public void ArriveGold(){
	}
	
	/**逻辑*/
	@Override
	public void Logic() {
		// STATE_DEADING still ticks poison and moves; only STATE_DEAD stops all of it.
		if(state!=STATE_DEAD){
			Poisoning();
			Slienting();
			Recovering();
			/*自动移动*/
			Move(ORI);
		}
	}
	/*移动*/
	public void Move(int ori){
		float addX = 0;
		float addY = 0;
		switch(ori){
		case ORI_LEFT:
			addX -= getLineSpeed();
			break;
		case ORI_RIGHT:
			addX += getLineSpeed();
			break;
		case ORI_UP:
			addY -= getLineSpeed();
			break;
		case ORI_DOWN:
			addY += getLineSpeed();
			break;
		// Within one step of the goal it snaps onto it instead of overshooting, then heads for the
		// next point or stops with ORI_STILL, which no case matches, so it stays put.
		case ORI_FREE:
			//当前位置与行走终点的距离如果小于行走速度
			if(FairyMath.getDistance(Pos.x, Pos.y, GoalX, GoalY)<getLineSpeed()){
				//直接移动到目的地
				setPosition(GoalX, GoalY);
				//判断有没到终点，没有就继续走(已经在函数中设置)
				if(checkArriveGoal()){
					//到终点了
					setEnemyOri(ORI_STILL);
					//触发事件
					ArriveGold();
				}
				return;
			}
			// Speed was fixed when the goal was set, so changing the line speed afterwards alters
			// the snap distance but not the step until the next goal.
			addX += Speed.x;
			addY += Speed.y;
			break;
		}
		
		setPosition(Pos.x + addX, Pos.y + addY);
	}
	
	/**
	 * Only sets the speed, direction and state; the movement itself happens on later Logic calls.
	 */
	public void Move(int ori,int attsp,byte state){
		setLineSpeed(attsp);
		setEnemyOri(ori);
		setState(state);
	}
	
	/**绘制*/
	@Override
	public void Paint(Graphics screen) {
		if(state!=STATE_DEAD){
			// Always draws frame 0 of the player and does not check isShow.
			player.getFrame(0).paint(screen, Pos.x, Pos.y);
		}
	}
	
	
	/*中毒*/
	public void Poisoning() {
		if(!Poisoning){
			return;
		}
		// Example with gaptime 3 and totletime 2: the gap counter starts at 2, so the first hit
		// lands on the second tick and later hits every fourth tick. After two hits, the next call
		// clears Poisoning.
		if(PoisonCurTime<PoisonTotleTime){
			if(PoisonGapCurTime<PoisonGapTime){
				PoisonGapCurTime++;
			}else{
				/** HP值 **/
				reduceHp(PoisonValue);
				PoisonCurTime++;
				PoisonGapCurTime=0;
			}
		}else{
			Poisoning=false;
		}
	}

	/*回血*/
	public void Recovering() {
		// Restores once every RecoveFrame+1 ticks, and on the very first call, since both counters
		// start at 0.
		if (CurentFrame >= RecoveFrame) {
			CurentFrame = 0;
			RecoverHp();
			RecoverMp();
		} else {
			CurentFrame++;
		}
	}
	
	/** 禁魔逻辑 */
	public void Slienting() {
		// Silent stays set for SilentTime ticks and is cleared on the tick after that.
		if (SilentCurTime < SilentTime) {
			SilentCurTime++;
		} else {
			Silent = false;
		}
	}

	/**执行动作*/
	public void TakeAction(int time){
		System.out.println("no act to speed");
	}
	
	/** 中毒 */
	public void TakePoison(int value, int gaptime, int totletime) {
		Poisoning = true;
		PoisonValue = value;
		PoisonGapCurTime = gaptime - 1;
		PoisonGapTime = gaptime;
		PoisonTotleTime = totletime;
		PoisonCurTime = 0;
	}

	/** 禁魔 */
	public void TakeSilent(int time) {
		SilentCurTime = 0;
		SilentTime = time;
		Silent = true;
	}
	
	/*检查是否到达终点*/
	public boolean checkArriveGoal(){
		// A path of n points ends once StepWalk reaches n-1; otherwise the enemy turns toward the
		// next segment, advances StepWalk and aims at the next point.
		if(StepWalk>=PosPoint.length-1){
			//结束
			return true;
		}
		turnOri(PosPoint[StepWalk], PosPoint[StepWalk+1]);
		StepWalk++;
		toWalkGoal(PosPoint[StepWalk][0],PosPoint[StepWalk][1]);
		return false;
	}
	
	public void drawHpValue(Graphics screen , int x, int y, int w) {
		int startX=x-w/2;
		// Integer arithmetic, so MaxHp must not be 0. Example: Hp 30, MaxHp 120, w 40 gives a
		// 10-pixel fill.
		int cw=Hp*w/MaxHp;
		screen.setColorRender(1,0,0,EnemyHpAlpha);
		screen.fillRect(startX, y, cw, 4);
		screen.setColorRender(0,0,0,EnemyHpAlpha);
		screen.drawRect(startX, y, w, 4);
		// The alpha drops by 0.03 per draw, so the bar fades out after about 32 draws unless a
		// change to Hp resets it to 1.
		if (EnemyHpAlpha <= 0.05) {
			EnemyHpAlpha = 0f;
		} else {
			EnemyHpAlpha = EnemyHpAlpha - 0.03f;
		}
	}

	public void drawHpValue(Graphics screen, int x, int y, int w, int step,
			int curhp, int maxhp) {

	}

	public void drawMpValue(Graphics screen , int x, int y, int w, int h, int cornersize) {
		drawMpValue(screen, x, y, w, h, cornersize, MaxMp);
	}

	public void drawMpValue(Graphics screen, int x, int y, int w, int h,
			int cornersize, int step) {

	}

	/** 获取运动速度 **/
	public float getLineSpeed() {
		// slowSpeed is added, so only a negative value lowers the speed.
		return lineSpeed + slowSpeed;
	}

	/**是否碰撞*/
	public boolean isCollision(float x, float y) {
		// The origin is truncated to whole pixels, and points on the edges count as hits.
		FRect rect = new FRect();
		rect.x = (int)(Pos.x + CArea.x);
		rect.y = (int)(Pos.y + CArea.y);
		rect.width = CArea.width;
		rect.height = CArea.height;
		if (rect.x <= x && (rect.x + rect.width) >= x) {
			if (rect.y <= y && (rect.y + rect.height) >= y) {
				return true;
			}
		}
		return false;
	}

	public boolean isPoison() {
		return Poisoning;
	}
	
	public boolean isSilent() {
		return Silent;
	}

	/**受到攻击，扣除生命值*/
	public void reduceHp(float value){
		EnemyHpAlpha=1;
		// The absolute value is taken, so a negative value still does damage.
		Hp=(int)(Hp-Math.abs(value));
		if(Hp<=0){
			Hp=0;
			// Every further hit at zero sets STATE_DEADING again, even after the state has moved
			// on to STATE_DEAD.
			setState(Enemy.STATE_DEADING);
		}
	}
	
	public void reduceHp(int value1,int value2) {
		reduceHp(value1*value2);
	}

	public void reduceHpStrike(int value,int addx) {
		reduceHp(value);
		// Knockback shifts x directly, with no bounds or collision check.
		Pos.x += addx;
	}

	public void reduceMp(int reduce) {
		Mp -= reduce;
	}
	
	public void setEnemyOri(int ori){
		ORI=ori;
	}
	
	public void setHpMax(int max){
		Hp=max;
		MaxHp=max;
	}
	
	/** 设置运动速度 */
	public void setLineSpeed(float speed) {
		lineSpeed = speed;
	}

	public void setMpMax(int max) {
		Mp=max;
		MaxMp=max;
	}

	public void setRecoveFrame(float time) {

	}

	public void setSlowSpeed(float speed) {
		slowSpeed = speed;
	}

	public void setSpeed(float x,float y){
		Speed.x=x;
		Speed.y=y;
	}
	
	public void setState(byte stat){
		state=stat;
	}
	
	public void toWalkGoal(float goalx,float goaly){
		GoalX=goalx;
		GoalY=goaly;
		float angle=FairyMath.getAngle(Pos.x, Pos.y, goalx, goaly)+90;
		// The velocity uses getLineSpeed at this moment and keeps it until the next goal.
		setSpeed(getLineSpeed()*MathUtils.cosDeg(angle),getLineSpeed()*MathUtils.sinDeg(angle));
		setEnemyOri(ORI_FREE);
	}
	
	/**寻路指定地点*/
	public void toWalktoGoal(int[][]posp,int[][]cellp){
		PosPoint=posp;
		CellPoint=cellp;
		
		StepWalk=0;
		// The path needs at least two points, and the first leg runs from the current position to
		// point 0.
		turnOri(PosPoint[0],PosPoint[1]);
		toWalkGoal(PosPoint[0][0],PosPoint[0][1]);
	}
	/*转向*/
	public void turnOri(int[]p1,int[]p2){
		int dx=p2[0]-p1[0];
		int dy=p2[1]-p1[1];
		
		// Horizontal movement takes precedence over vertical; walkAni holds the up, down, left and
		// right actions in that order. Two equal points leave the action unchanged.
		if(dx>0){
			//右
			player.setAction(walkAni[3],-1);
		}else if(dx<0){
			//左
			player.setAction(walkAni[2],-1);
		}else if(dy>0){
			//下
			player.setAction(walkAni[1],-1);
		}else if(dy<0){
			//上
			player.setAction(walkAni[0],-1);
		}
	}
	
}

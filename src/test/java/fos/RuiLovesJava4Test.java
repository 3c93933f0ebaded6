/*
 * Checks the robot in two ways: one test runs a real three-round battle through the engine, and
 * the rest call its event handlers directly on a robot whose peer is a dynamic proxy. The proxy
 * appends each called method's name to calls and its first argument to values, and answers any
 * double-returning query with the energy field. Tests build robots with robot(), so the shared
 * lists and energy set beforehand shape what each test sees.
 */
package fos;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import robocode.*;
import robocode.control.*;
import robocode.control.events.*;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

public class RuiLovesJava4Test {

	/** What the robot asks of its host: the names of the calls and the value each one takes. */
	List<String> calls = new ArrayList<>();
	/**
	 * Kept in step with calls: entry i is the first argument of call i.
	 */
	List<Object> values = new ArrayList<>();
	/**
	 * Handed back for any peer method returning double; lowering it before a call drives the
	 * robot's low-energy branches.
	 */
	double energy = 100;
	Bullet bullet = new Bullet(0, 10, 10, 3, "fos.RuiLovesJava4*", "sample.Crazy", true, 1);

	/** The robot, with a host side that records each call that takes a value. */
	RuiLovesJava4 robot() {
		RuiLovesJava4 robot = new RuiLovesJava4();
		robot.setPeer((IAdvancedRobotPeer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IAdvancedRobotPeer.class }, (peer, method, args) -> {
					// Calls with no arguments, such as getters, are left out of the record.
					if (args != null) {
						calls.add(method.getName());
						values.add(args[0]);
					}
					return method.getReturnType() == double.class ? energy : null;
				}));
		return robot;
	}

	@Test
	public void winsEveryRoundAgainstSittingDuck() {
		RobocodeEngine engine = new RobocodeEngine(new File("target"));
		BattleResults[] results = new BattleResults[1];
		engine.addBattleListener(new BattleAdaptor() {
			public void onBattleCompleted(BattleCompletedEvent e) {
				// Index 0 is the first robot in the specification, which is this robot.
				results[0] = e.getIndexedResults()[0];
			}
		});
		engine.runBattle(new BattleSpecification(3, new BattlefieldSpecification(800, 600),
				engine.getLocalRepository("fos.RuiLovesJava4*,sample.SittingDuck")), true);
		engine.close();
		assertEquals("fos.RuiLovesJava4*", results[0].getTeamLeaderName());
		assertEquals(3, results[0].getFirsts());
		assertTrue(results[0].getBulletDamage() > 0);
	}

	@Test
	public void hitWallReversesAheadThenBack() {
		RuiLovesJava4 robot = robot();
		robot.onHitWall(new HitWallEvent(0));
		robot.onHitWall(new HitWallEvent(0));
		assertEquals(List.of("setMove", "setMove"), calls);
		// The first hit moves ahead and the second backs off, each between 50 and 399.
		assertTrue((double) values.get(0) >= 50 && (double) values.get(0) <= 399);
		assertTrue((double) values.get(1) <= -50 && (double) values.get(1) >= -399);
	}

	@Test
	public void hitByBulletTurnsAndMovesAway() {
		robot().onHitByBullet(new HitByBulletEvent(0, bullet));
		// setTurnBody takes radians, so the turn is converted to degrees before checking it.
		double turn = Math.toDegrees((double) values.get(0));
		assertEquals(List.of("setTurnBody", "setMove"), calls);
		assertTrue(turn > 44.9 && turn < 55.1);
		assertTrue((double) values.get(1) >= 200 && (double) values.get(1) <= 299);
	}

	@Test
	public void hitRobotFacesFiresByEnergyTierAndRams() {
		// Each pair is the other robot's energy and the fire power expected against it.
		double[][] tiers = { { 20, 3 }, { 12, 2 }, { 5, 1 }, { 3, .5 }, { 1, .1 } };
		for (double[] tier : tiers) {
			calls.clear();
			values.clear();
			robot().onHitRobot(new HitRobotEvent("sample.RamFire", -.5, tier[0], false));
			assertEquals(List.of("turnBody", "setFire", "move"), calls);
			assertEquals(List.of(-.5, tier[1], 40.0), values);
		}
		calls.clear();
		// At energy 0.4 no shot is fired, leaving only the turn and the ram.
		robot().onHitRobot(new HitRobotEvent("sample.RamFire", .5, .4, false));
		assertEquals(List.of("turnBody", "move"), calls);
	}

	@Test
	public void smartFireByDistanceAndLowEnergy() {
		RuiLovesJava4 robot = robot();
		robot.smartFire(300);
		robot.smartFire(100);
		robot.smartFire(30);
		// Distances 300, 100 and 30 give powers 1, 2 and 3; with energy lowered to 10 the close
		// shot drops to 1.
		energy = 10;
		robot.smartFire(30);
		assertEquals(List.of(1.0, 2.0, 3.0, 1.0), values);
	}

	@Test
	public void bulletMissedMovesBackOrAhead() {
		RuiLovesJava4 robot = robot();
		// Fifty tries make it very likely that both directions come up.
		for (int i = 0; i < 50; i++) {
			robot.onBulletMissed(new BulletMissedEvent(bullet));
		}
		assertEquals(50, calls.size());
		assertTrue(values.contains(-100.0) && values.contains(100.0));
		// Once the ±100 moves are removed nothing may remain.
		values.removeIf(value -> value.equals(-100.0) || value.equals(100.0));
		assertEquals(List.of(), values);
	}
}

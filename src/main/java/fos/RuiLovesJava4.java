/*
 * A Robocode tank that drives in random straight runs of 100 to 299 pixels with random right
 * turns, sweeping its gun a full circle after each run. Each scan aims the gun with a lead that
 * grows with the enemy's heading change, and sets fire power from its own energy over the
 * distance. Collision, hit and miss handlers queue or issue escape moves, and movingForward tells
 * onHitWall which way to back off.
 */
package fos;

import robocode.AdvancedRobot;
import robocode.BulletMissedEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.ScannedRobotEvent;

public class RuiLovesJava4 extends AdvancedRobot {
	
    int z = 0;
    int setAhead;
    int turnDirection = 1; // Clockwise or counterclockwise
    boolean stopWhenSeeRobot = true;
    double bulletVelocity = 5;
    static double movement;
    static double lastHeading;
    boolean movingForward;

	/**
	 * RuiLovesJava4: Movimentaçao aleatoria.
	 */
	public void run() {
		int randomDir = 0;
		int randomAmount = 0;
		int distanceX = 0;
		int distanceY = 0;

		while (true) {
			randomDir = (int)(Math.random() * 2);
			randomAmount = (int)(Math.random() * 200) + 100;
			distanceX = (int)(randomAmount * Math.cos(getHeading() * Math.PI / 180));
			distanceY = (int)(randomAmount * Math.sin(getHeading() * Math.PI / 180));
			// Each edge check flips the chosen direction. If only one check trips, the direction
			// flips once. If both trip, they cancel, and the check at 50 flips it back again, so
			// the net result is still one flip.
			if (getX() - distanceX <= 0 || getX() + distanceX >= getBattleFieldWidth()) {
				if (randomDir == 0) {
					randomDir = 1;
				} else {
					randomDir = 0;
				}
			}
			if (getY() - distanceY <= 0 || getY() + distanceY >= getBattleFieldHeight()) {
				if (randomDir == 0) {
					randomDir = 1;
				} else {
					randomDir = 0;
				}
			}
			if ((getX() - distanceX <= 0 || getX() + distanceX >= getBattleFieldWidth()) && (getY() - distanceY <= 0 || getY() + distanceY >= getBattleFieldHeight())) {
				if (randomDir == 0) {
					randomDir = 1;
				} else {
					randomDir = 0;
				}
			}

			if (randomDir == 0) {
				ahead(randomAmount);
	            movingForward = true;

			} else {
				back(randomAmount);
	            movingForward = false;
			}

			turnRight((int)(Math.random() * 90));
			turnGunRight(360);
		}
	}

	@Override
	public void onScannedRobot(ScannedRobotEvent e) {  
        double absoluteBearing = e.getBearingRadians() + getHeadingRadians();
        // enemy heading change since the last scan (also stores the new heading), scaled by distance
        double deltaHeading = (-lastHeading + (lastHeading = e.getHeadingRadians())) * e.getDistance() / 22;
		
		//movement
		setAhead(movement);
        setTurnRightRadians(movement);
		
        if (this.getGunTurnRemaining() == 0) {
            // power is inversely related to distance
            // power is related to how much energy I have
            setFire(getEnergy() * 40 / e.getDistance());
        }

        if (e.getEnergy() == 0 || this.getGunHeat() < 0.3 || e.getDistance() < 300) {
        	
            // asin(sin(x)) folds the turn into the range -π/2 to π/2, keeping the radar on the
            // enemy without long sweeps.
            setTurnRadarRightRadians(
                Math.asin(Math.sin(absoluteBearing - getRadarHeadingRadians())));
        }      

        // The inner asin is the lead angle. It scales enemy velocity by 11 plus three times the
        // heading change, then by the sine of the predicted heading relative to the bearing.
        setTurnGunRightRadians(Math.asin(Math.sin(absoluteBearing - getGunHeadingRadians() + Math.asin(e.getVelocity() / (11.0 + 3 * Math.abs(deltaHeading)) * Math.sin(lastHeading + deltaHeading - absoluteBearing)))));
        
	}

	/**
	 * smartFire: Dispara com uma poder especifico.
	 * @param robotDistance
	 */
	public void smartFire(double robotDistance) {
		// Range or low energy picks the lowest power: beyond 200, or under 15 energy, gives 1; 51
		// to 200 gives 2; 50 or closer gives 3.
		if ((robotDistance > 200) || (getEnergy() < 15)) {
			fire(1);
		} else if (robotDistance > 50) {
			fire(2);
		} else {
			fire(3);
		}
	}

	/**
	 * onHitWall: Ao bater na parede, desloca-se.
	 */
	public void onHitWall(HitWallEvent e) {
		if (movingForward) {
            // The backing distance is random, from 50 to 399 pixels.
            setBack((int) (Math.random() * 350) + 50);
            movingForward = false;
        }
        else {
            setAhead((int) (Math.random() * 350) + 50);
            movingForward = true;
        }
	}
	
    /**
     * onHitByBullet:  Turn and move away.
     */
    public void onHitByBullet(HitByBulletEvent event) {
        bulletVelocity = event.getVelocity();
        setTurnRight(45 + (int) (Math.random() * 11));
        setAhead(200 + (int) (Math.random() * 100));
    }
    
    /**
     * onHitRobot:  Turn to face robot, fire, ram him again!
     */
    public void onHitRobot(HitRobotEvent event) {
        if (event.getBearing() >= 0) {
            turnDirection = 1;
        } else {
            turnDirection = -1;
        }
        turnRight(event.getBearing());

        // Power drops as the enemy's energy drops; at 0.4 or below it holds fire and only rams.
        if (event.getEnergy() > 16) {
            fire(3);
        } else if (event.getEnergy() > 10) {
            fire(2);
        } else if (event.getEnergy() > 4) {
            fire(1);
        } else if (event.getEnergy() > 2) {
            fire(.5);
        } else if (event.getEnergy() > .4) {
            fire(.1);
        }
        ahead(40); // Ram him again!
    }
    
	public void onBulletMissed(BulletMissedEvent event) {
		int randomNum = (int) (Math.random() * 20);
		// randomNum is 0 to 19, so values 0 to 9 back up and 10 to 19 go ahead, each half the
		// time.
		if (randomNum > -10 && randomNum < 10)
			back(100);
		else
			ahead(100);
	}
}

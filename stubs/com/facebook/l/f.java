package com.facebook.l;

/**
 * Stand-in for the maker's spring configuration (com.facebook.l.f), outside code that no registry
 * serves: a spring's tension (its pull toward the end value per unit of distance) and friction
 * (its drag per unit of speed).
 */
public final class f {
    /** The configuration of a spring that nobody configured: Origami tension 40, friction 7. */
    public static final f c = a(40.0, 7.0);

    public final double tension;
    public final double friction;

    public f(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
    }

    /** From the tension and friction of Origami (Quartz Composer's spring patch). */
    public static f a(double origamiTension, double origamiFriction) {
        double tension = origamiTension == 0.0 ? 0.0 : (origamiTension - 30.0) * 3.62 + 194.0;
        double friction = origamiFriction == 0.0 ? 0.0 : (origamiFriction - 8.0) * 3.0 + 25.0;
        return new f(tension, friction);
    }

    /**
     * From how much a spring bounces (0 settles without overshoot, larger bounces more) and how
     * fast it moves: the speed sets the natural frequency and the bounciness lowers the damping.
     */
    public static f b(double bounciness, double speed) {
        double omega = 4.0 + 0.9 * speed;
        double dampingRatio = 1.0 / (1.0 + bounciness / 5.0);
        return new f(omega * omega, 2.0 * dampingRatio * omega);
    }
}

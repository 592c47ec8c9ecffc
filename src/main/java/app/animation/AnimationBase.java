/*
 * Drives one float property with a spring. AnimationHandler calls doAnimationFrame once per frame,
 * which advances the subclass's SpringForce, clamps the result to [minValue, maxValue], writes it
 * through property and notifies the update listeners. The frame code casts this to SpringAnimation
 * and reads its spring, pendingPosition and endRequested, so only that subclass can run it. value,
 * velocity and lastUpdateTime carry state from one frame to the next, and a lastUpdateTime of 0
 * marks the next frame as a first frame. When the spring settles or an end is requested, the
 * animation takes itself off the thread's handler, resets its timing and calls the end listeners.
 */
package app.animation;

import android.view.View;

import animprops.AnimatedProperties;
import properties.FloatValueProperty;

import java.util.ArrayList;

/**
 * Base of a spring-driven animation of a float property: each frame advances the spring,
 * clamps the value to [minValue, maxValue], publishes it and notifies the listeners.
 *
 * @param <T> the subclass type parameter
 */
public abstract class AnimationBase<T extends AnimationBase<T>> implements AnimationHandler.AnimationFrameCallback {
        /**
         * Each adapter casts the object to View and reads or writes one of its properties, so any
         * other type throws ClassCastException; the constructor compares property against these
         * instances by identity to pick minVisibleChange.
         */
        public static final FloatPropertyAdapter scaleXProperty = new FloatPropertyAdapter() {

            @Override
            public void setValue(float value, Object view) {
                ((View) view).setScaleX(value);
            }

            @Override
            public float getValue(Object view) {
                return ((View) view).getScaleX();
            }
        };

        public static final FloatPropertyAdapter scaleYProperty = new FloatPropertyAdapter() {
            @Override
            public void setValue(float value, Object view) {
                ((View) view).setScaleY(value);
            }

            @Override
            public float getValue(Object view) {
                return ((View) view).getScaleY();
            }
        };

        
        public static final FloatPropertyAdapter rotationProperty = new FloatPropertyAdapter() {
            @Override
            public void setValue(float value, Object view) {
                ((View) view).setRotation(value);
            }

            @Override
            public float getValue(Object view) {
                return ((View) view).getRotation();
            }
        };

        
        public static final FloatPropertyAdapter rotationXProperty = new FloatPropertyAdapter() {
            @Override
            public void setValue(float value, Object view) {
                ((View) view).setRotationX(value);
            }
            @Override
            public float getValue(Object view) {
                return ((View) view).getRotationX();
            }
        };

        
        public static final FloatPropertyAdapter rotationYProperty = new FloatPropertyAdapter() {
            @Override
            public void setValue(float value, Object view) {
                ((View) view).setRotationY(value);
            }
            @Override
            public float getValue(Object view) {
                return ((View) view).getRotationY();
            }
        };

        
        public static final FloatPropertyAdapter alphaProperty = new FloatPropertyAdapter() {
            @Override
            public void setValue(float value, Object view) {
                ((View) view).setAlpha(value);
            }
            @Override
            public float getValue(Object view) {
                return ((View) view).getAlpha();
            }
        };

        /**
         * Carried between frames and replaced by each spring step; it is set to 0 whenever the
         * spring is judged settled or an end is forced.
         */
        public float velocity = 0f;
        
        /**
         * Starting value; the first frame publishes whatever this holds without stepping the
         * spring.
         */
        public float value = Float.MAX_VALUE;
        
        public boolean started = false;

        public boolean running = false;

        /**
         * Bounds applied to value after every spring step and again before publishing; the
         * defaults leave every finite value unchanged.
         */
        public float maxValue = Float.MAX_VALUE;

        public float minValue = -Float.MAX_VALUE;

        public float minVisibleChange;

        // Internal state to hold a value/velocity pair.
        public static final class MassState {
            /**
             * Holds the value and velocity returned by SpringForce.updateValues for one time step.
             */
            public float value, velocity;
        }

        public final Object target;

        public final FloatValueProperty property;

        /**
         * Frame time of the last processed frame; 0 means no frame yet, so the next
         * doAnimationFrame only records its time. It is reset to 0 when the animation finishes.
         */
        public long lastUpdateTime = 0;

        /**
         * Both lists may hold null entries: dispatch skips them and then removes them, walking
         * backwards so a removal does not shift an index still to be visited.
         */
        public final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<>();
        public final ArrayList<OnAnimationUpdateListener> updateListeners = new ArrayList<>();

        /**
         * Creates an animation of the default property on the given object.
         *
         * @param object   The object to animate
         */
        public AnimationBase(Object object) {
            this.target = object;
            // property is always AnimatedProperties.DEFAULT here, so the branch below depends only
            // on whether that object is one of the adapters above; rotation gets 0.1, alpha and
            // scale 0.00390625, anything else 1.
            this.property = AnimatedProperties.DEFAULT;
            // the smallest visible change depends on the animated property
            if (property == rotationProperty || property == rotationXProperty ||
                    property == rotationYProperty) {
                minVisibleChange = 0.1f;
            } else if (property == alphaProperty) {
                minVisibleChange = 0.00390625f;
            } else if (property == scaleXProperty || property == scaleYProperty) {
                minVisibleChange = 0.00390625f;
            } else {
                minVisibleChange = 1f;
            }
        }

        /**
         * Creates an animation that drives the value of a {@link FloatValueHolder}.
         */
        public AnimationBase(FloatValueHolder floatValueHolder) {
            // No target object: the anonymous property ignores its object argument and reads and
            // writes the holder's value field directly.
            target = null;
            property = new FloatValueProperty() {
                @Override
                public float getValue(Object object) {
                    return floatValueHolder.value;
                }

                @Override
                public void setValue(float value, Object object) {
                    floatValueHolder.value = value;
                }
            };
            minVisibleChange = 1f;
        }


        /**
         * Callback interface for listening to when the dynamic animation ends.
         */
        public interface OnAnimationEndListener {
            /**
             * Called when the animation ends.
             *
             * @param value The final value when the animation is finished.
             */
            void onAnimationEnd(float value);
        }

        /**
         * Callback interface for listening to value changes reported by the dynamic animation.
         */
        public interface OnAnimationUpdateListener {
            /**
             * Notifies the occurrence of another frame of the dynamic animation.
             *
             * @param value The latest value of the property being animated.
             */
            void onAnimationUpdate(float value);
        }

        @Override
        public final boolean doAnimationFrame(long frameTime) {
            long previousFrameTime = lastUpdateTime;
            int index = 0;
            if (previousFrameTime == 0L) {
                // first frame: only record the time and publish the current value
                lastUpdateTime = frameTime;
                setValue(value);
                return false;
            }
            long deltaT = frameTime - previousFrameTime;
            lastUpdateTime = frameTime;
            SpringAnimation animation = (SpringAnimation) this;
            boolean finished;
            // A requested end skips the physics: any queued final position is applied first, then
            // value jumps straight to the spring's final position with zero velocity.
            if (animation.endRequested) {
                float pending = animation.pendingPosition;
                if (pending != Float.MAX_VALUE) {
                    animation.spring.finalPosition = pending;
                    animation.pendingPosition = Float.MAX_VALUE;
                }
                animation.value = (float) animation.spring.finalPosition;
                animation.velocity = 0.0F;
                animation.endRequested = false;
                finished = true;
            } else {
                if (animation.pendingPosition != Float.MAX_VALUE) {
                    // a queued final position is applied halfway through the frame
                    SpringForce spring = animation.spring;
                    double previousFinalPosition = spring.finalPosition;
                    double lastValue = animation.value;
                    double lastVelocity = animation.velocity;
                    // Integer division: a 17 ms frame is stepped as 8 ms toward the old target and
                    // 8 ms toward the new one, so the odd millisecond is not simulated.
                    long halfDelta = deltaT / 2L;
                    MassState state = spring.updateValues(lastValue, lastVelocity, halfDelta);
                    SpringForce updatedSpring = animation.spring;
                    updatedSpring.finalPosition = animation.pendingPosition;
                    animation.pendingPosition = Float.MAX_VALUE;
                    MassState endState = updatedSpring.updateValues(state.value, state.velocity, halfDelta);
                    animation.value = endState.value;
                    animation.velocity = endState.velocity;
                } else {
                    MassState state = animation.spring.updateValues(animation.value, animation.velocity, deltaT);
                    animation.value = state.value;
                    animation.velocity = state.velocity;
                }
                // Clamps by raising to minValue, then lowering to maxValue; with range [0, 1] a
                // step result of 1.3 becomes 1.0 and -0.2 becomes 0.0.
                float clampedValue = animation.value = Math.min(animation.value = Math.max(animation.value, animation.minValue), animation.maxValue);
                float currentVelocity = animation.velocity;
                SpringForce spring = animation.spring;
                // Settled only when both the speed and the distance to the final position are
                // under the spring's thresholds; a value near the target that is still moving fast
                // keeps running.
                if (!(Math.abs(currentVelocity) < spring.velocityThreshold
                        && Math.abs(clampedValue - (float) spring.finalPosition) < spring.valueThreshold)) {
                    finished = false;
                } else {
                    animation.value = (float) animation.spring.finalPosition;
                    animation.velocity = 0.0F;
                    finished = true;
                }
            }
            // Clamps again in the opposite order and publishes; on a settled frame this writes the
            // exact final position unless it lies outside the range.
            setValue(value = Math.max(value = Math.min(value, maxValue), minValue));
            if (finished) {
                running = false;
                // The per-thread handler is created on demand, so the removal below works even if
                // none exists yet on this thread.
                ThreadLocal<AnimationHandler> handlers = AnimationHandler.threadInstance;
                if (handlers.get() == null) {
                    handlers.set(new AnimationHandler());
                }
                AnimationHandler handler = handlers.get();
                handler.delayedStartTimes.remove(this);
                ArrayList<AnimationHandler.AnimationFrameCallback> callbacks = handler.callbacks;
                int indexOf = callbacks.indexOf(this);
                if (indexOf >= 0) {
                    // The slot is nulled instead of removed so the positions of other callbacks
                    // stay fixed, and listDirty records that the list now holds an empty slot.
                    callbacks.set(indexOf, null);
                    handler.listDirty = true;
                }
                // Clearing lastUpdateTime and started lets a later run begin with a fresh first
                // frame instead of a delta measured from this one.
                lastUpdateTime = 0L;
                started = false;
                // End listeners get the final clamped value after the animation is already off the
                // handler and marked not running.
                while (index < endListeners.size()) {
                    if (endListeners.get(index) != null) {
                        endListeners.get(index).onAnimationEnd(value);
                    }
                    index++;
                }
                for (int i = endListeners.size() - 1; i >= 0; i--) {
                    if (endListeners.get(i) == null) {
                        endListeners.remove(i);
                    }
                }
                return finished;
            }
            return finished;
        }

        /**
         * Writes the value to the animated property and notifies the update listeners.
         */
        public final void setValue(float value) {
            // The property receives the argument, while listeners receive the value field; every
            // call in this class passes that same field, so the two agree.
            property.setValue(value, target);
            for (int i = 0; i < updateListeners.size(); i++) {
                if (updateListeners.get(i) != null) {
                    updateListeners.get(i).onAnimationUpdate(this.value);
                }
            }
            for (int i = updateListeners.size() - 1; i >= 0; i--) {
                if (updateListeners.get(i) == null) {
                    updateListeners.remove(i);
                }
            }
        }

        public abstract static class FloatPropertyAdapter extends FloatValueProperty {
        }
}

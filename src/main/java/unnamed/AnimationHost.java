package unnamed;

/** What AnimatorEndListener stops: the host whose controller runs an animation. */
public class AnimationHost {
    public Controller controller;
    public interface Controller {
        void setAnimating(boolean animating);
    }
}

package ss.anoop.awesometextinputlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int animatedTextSize = 2130837546;
        public static final int animationDuration = 2130837547;
        public static final int borderColor = 2130837564;
        public static final int borderWidth = 2130837565;
        public static final int cornerRadius = 2130837628;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] AwesomeTextInputLayout = {2130837546, 2130837547, 2130837564, 2130837565, 2130837628};
        public static final int AwesomeTextInputLayout_animatedTextSize = 0;
        public static final int AwesomeTextInputLayout_animationDuration = 1;
        public static final int AwesomeTextInputLayout_borderColor = 2;
        public static final int AwesomeTextInputLayout_borderWidth = 3;
        public static final int AwesomeTextInputLayout_cornerRadius = 4;
    }
}

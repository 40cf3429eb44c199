/*
 * Reads a Lottie stroke object from a JsonReader into a ShapeStroke. Keys are matched by their
 * index in NAMES. Dash entries are sorted by their n field: d and g build the dash pattern and
 * flag the composition as dashed, while o sets the offset. Fields absent from the JSON keep their
 * initial null, zero or false.
 */
package unnamed;

import java.util.ArrayList;

public class StrokeParser {
    /**
     * Keys inside each dash entry: n names the entry and v holds its animated value.
     */
    public static final JsonReader.Options DASH_PROPERTY_NAMES = JsonReader.Options.of("n", "v");
    /**
     * selectName returns the position in this list, and the switch cases below depend on that
     * order.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");

    public static ShapeStroke parse(JsonReader jsonReader, LottieComposition lottieComposition) {
        AnimatableColorValue color = null;
        AnimatableFloatValue offset = null;
        AnimatableFloatValue width = null;
        ArrayList lineDashPattern = new ArrayList();
        String name = null;
        AnimatableIntegerValue opacity = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0.0f;
        boolean hidden = false;
        // The caller must already be inside the stroke object. This loop reads to its end but
        // never calls endObject.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    color = ValueParsers.parseColor(jsonReader, lottieComposition);
                    break;
                case 2:
                    width = ValueParsers.parseFloat(jsonReader, lottieComposition);
                    break;
                case 3:
                    opacity = ValueParsers.parseInteger(jsonReader, lottieComposition);
                    break;
                case 4:
                    // The JSON value is 1-based, so lc 1 maps to the first LineCapType. A value of
                    // 0, or one past the enum size, throws ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[jsonReader.nextInt() - 1];
                    break;
                case 5:
                    joinType = ShapeStroke.LineJoinType.values()[jsonReader.nextInt() - 1];
                    break;
                case 6:
                    miterLimit = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    hidden = jsonReader.nextBoolean();
                    break;
                case 8:
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        String dashName = null;
                        AnimatableFloatValue dashValue = null;
                        while (jsonReader.hasNext()) {
                            int selected = jsonReader.selectName(DASH_PROPERTY_NAMES);
                            if (selected == 0) {
                                dashName = jsonReader.nextString();
                            } else if (selected != 1) {
                                jsonReader.skipName();
                                jsonReader.skipValue();
                            } else {
                                dashValue = ValueParsers.parseFloat(jsonReader, lottieComposition);
                            }
                        }
                        jsonReader.endObject();
                        // An entry with no n key leaves dashName null, and switching on a null
                        // String throws NullPointerException. Names other than d, g or o are
                        // ignored.
                        switch (dashName) {
                            case "d":
                            case "g":
                                lottieComposition.setHasDashPattern(true);
                                lineDashPattern.add(dashValue);
                                // Nothing follows the switch inside the loop, so continue has the
                                // same effect as break here.
                                continue;
                            case "o":
                                offset = dashValue;
                                break;
                        }
                    }
                    jsonReader.endArray();
                    // A single dash entry is used for both dash and gap
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                        break;
                    } else {
                        break;
                    }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        return new ShapeStroke(name, offset, lineDashPattern, color, opacity, width, capType, joinType, miterLimit, hidden);
    }
}

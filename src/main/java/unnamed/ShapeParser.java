/*
 * Reads the fields of one JSON object into a ShapeContent, matching keys against the short names
 * in JSON_KEYS. The reader must already be inside the object; parse stops when hasNext turns false
 * and leaves the closing brace unread. selectName gives the index of the matched key, which picks
 * the parser for its value. Unknown keys are skipped with their values, and absent fields stay
 * null, or false for hidden.
 */
package unnamed;

import android.graphics.PointF;

public class ShapeParser {
  public static final JsonReader.Options JSON_KEYS = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  public static ShapeContent parse(JsonReader reader, LottieComposition composition) {
    String name = null;
    ShapeContent.ShapeType type = null;
    AnimatableFloatValue points = null;
    AnimatablePoint<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRoundedness = null;
    AnimatableFloatValue innerRoundedness = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      // The case numbers follow the order in JSON_KEYS, e.g. "or" is index 5 and sets outerRadius.
      switch (reader.selectName(JSON_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = ShapeContent.ShapeType.fromValue(reader.nextInt());
          break;
        case 2:
          points = ValueParsers.parseAnimatableFloat(reader, composition, false);
          break;
        case 3:
          position = PointParser.parsePoint(reader, composition);
          break;
        case 4:
          rotation = ValueParsers.parseAnimatableFloat(reader, composition, false);
          break;
        case 5:
          // The radii go through parseFloatValue, while points, rotation and both roundedness
          // values use parseAnimatableFloat with false.
          outerRadius = ValueParsers.parseFloatValue(reader, composition);
          break;
        case 6:
          outerRoundedness = ValueParsers.parseAnimatableFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = ValueParsers.parseFloatValue(reader, composition);
          break;
        case 8:
          innerRoundedness = ValueParsers.parseAnimatableFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // The constructor takes inner before outer for both radius and roundedness, the reverse of the
    // key order or, os, ir, is.
    return new ShapeContent(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}

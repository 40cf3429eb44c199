/*
 * Parses a Lottie text-document JSON object into a TextDocument through the shared INSTANCE. Keys
 * are matched by position in NAMES and unknown keys are skipped. Absent fields keep their
 * defaults: null text and font, zero sizes and colors, CENTER justification, and strokeOverFill
 * true.
 */
package unnamed;

public class TextDocumentParser implements ValueParser<TextDocument> {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    /**
     * Each key's index in this list is its case number in parse, so reordering the list breaks the
     * mapping.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public TextDocument parse(JsonReader jsonReader, float scale) {
        TextDocument.Justification defaultJustification = TextDocument.Justification.CENTER;
        // Unlike StrokeParser.parse, this method enters and leaves the object itself, so the
        // caller passes the reader positioned at the object.
        jsonReader.beginObject();
        String text = null;
        String fontName = text;
        double size = 0.0d;
        int tracking = 0;
        boolean strokeOverFill = true;
        int fillColor = 0;
        double lineHeight = 0.0d;
        double baselineShift = 0.0d;
        double strokeWidth = 0.0d;
        TextDocument.Justification justification = defaultJustification;
        int strokeColor = 0;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    text = jsonReader.nextString();
                    break;
                case 1:
                    fontName = jsonReader.nextString();
                    break;
                case 2:
                    size = jsonReader.nextDouble();
                    break;
                case 3:
                    int justificationIndex = jsonReader.nextInt();
                    // Out-of-range values fall back to CENTER
                    if (justificationIndex > TextDocument.Justification.CENTER.ordinal() || justificationIndex < 0) {
                        justificationIndex = TextDocument.Justification.CENTER.ordinal();
                    }
                    justification = TextDocument.Justification.values()[justificationIndex];
                    break;
                case 4:
                    tracking = jsonReader.nextInt();
                    break;
                case 5:
                    lineHeight = jsonReader.nextDouble();
                    break;
                case 6:
                    baselineShift = jsonReader.nextDouble();
                    break;
                case 7:
                    fillColor = JsonUtils.jsonToColor(jsonReader);
                    break;
                case 8:
                    strokeColor = JsonUtils.jsonToColor(jsonReader);
                    break;
                case 9:
                    strokeWidth = jsonReader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = jsonReader.nextBoolean();
                    break;
                default:
                    // When selectName finds no match it leaves the name unread, so the name is
                    // skipped first and then its value.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return new TextDocument(text, fontName, size, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill);
    }
}

package unnamed;

import com.evnelia.clash.drawit.model.db.gen.TranslationDao;

/**
 * Word names are English; other game languages read table TRANSLATION. A word without a
 * translation keeps its name.
 */
public class Translator {
    public static Translator instance;

    public static Translator getInstance() {
        if (instance == null) {
            instance = new Translator();
        }
        return instance;
    }

    public String translate(String name, int language) {
        if (language == 0) {
            return name;
        }
        Translation translation = DrawDataHolder.getInstance().getSession().getTranslationDao().queryBuilder()
                .where(TranslationDao.Properties.Name.eq(name), TranslationDao.Properties.Language.eq(language))
                .limit(1).unique();
        return translation == null ? name : translation.getText();
    }
}

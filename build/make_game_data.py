#!/usr/bin/env python3
"""Makes the game's data assets (run from anywhere; writes src/main/assets/):
- other_draw_data.db: a zip holding the SQLite database other_draw_data.db (greenDAO tables, user_version 1),
  which MiscUtils2.copyAssetDatabase unzips on the first run. Tables: TOPIC (the model's words, in score order),
  CUR_WORD (the player's word list: COUNT -1 locked, 0 open), OTHER_DRAW_DATA (stored drawings for the opponents,
  as DrawData.getString writes them), OTHER_NAME (opponent names), TRANSLATION (word texts per game_language),
  and the empty CUR_RECORD, AI, OTHER_RECORD, USER.
- happy.tflite: the one-layer model the stand-in NativeInterpreterWrapper runs: int32 inputSize (784),
  int32 outputSize (words), float32 weights[outputSize][784], float32 bias[outputSize], little-endian.
  Row w is the average of word w's stored drawings rendered as the app does (renderMini: strokes fitted into
  200 x 200, width 8, white on black; scaled bilinearly to 28 x 28; grey 0..1), scaled to length 1; bias 0.
"""
import math, os, random, sqlite3, struct, tempfile, zipfile

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets')
rnd = random.Random(7)


def circle(n=16):
    return [[(0.5 + 0.5 * math.cos(2 * math.pi * i / n), 0.5 + 0.5 * math.sin(2 * math.pi * i / n)) for i in range(n + 1)]]


def star():
    pts = [(0.5 + 0.5 * math.sin(4 * math.pi * i / 5), 0.5 - 0.5 * math.cos(4 * math.pi * i / 5)) for i in range(6)]
    return [pts]


def heart():
    return [[(0.5 + 0.5 * math.sin(t) ** 3, 0.45 - (13 * math.cos(t) - 5 * math.cos(2 * t) - 2 * math.cos(3 * t) - math.cos(4 * t)) / 34)
             for t in [2 * math.pi * i / 24 for i in range(25)]]]


# word -> its stored drawings as strokes of (x, y) in 0..1 (lines in four directions); the last two start locked
WORDS = [
    ('line', [[[(0, 0.5), (1, 0.5)]], [[(0.5, 0), (0.5, 1)]], [[(0, 0), (1, 1)]], [[(1, 0), (0, 1)]]]),
    ('circle', [circle()] * 3),
    ('square', [[[(0, 0), (1, 0), (1, 1), (0, 1), (0, 0)]]] * 3),
    ('triangle', [[[(0.5, 0), (1, 1), (0, 1), (0.5, 0)]]] * 3),
    ('star', [star()] * 3),
    ('zigzag', [[[(0, 0.2), (0.25, 0.8), (0.5, 0.2), (0.75, 0.8), (1, 0.2)]]] * 3),
    ('house', [[[(0, 0.4), (0.5, 0), (1, 0.4)], [(0.1, 0.4), (0.1, 1), (0.9, 1), (0.9, 0.4)]]] * 3),
    ('heart', [heart()] * 3),
]
LOCKED = {'house', 'heart'}
NAMES = ['Lily', 'Max', 'Sofia', 'Leo', 'Mia', 'Oscar', 'Zoe', 'Kai']
# game_language 1..11: es, de, fr, ru, pt, ja, ko, zh_CN, zh_TW, it, tr (0 is English, the names themselves)
TRANSLATIONS = {
    'line': ['línea', 'Linie', 'ligne', 'линия', 'linha', '線', '선', '线', '線', 'linea', 'çizgi'],
    'circle': ['círculo', 'Kreis', 'cercle', 'круг', 'círculo', '円', '원', '圆', '圓', 'cerchio', 'daire'],
    'square': ['cuadrado', 'Quadrat', 'carré', 'квадрат', 'quadrado', '四角', '사각형', '正方形', '正方形', 'quadrato', 'kare'],
    'triangle': ['triángulo', 'Dreieck', 'triangle', 'треугольник', 'triângulo', '三角', '삼각형', '三角形', '三角形', 'triangolo', 'üçgen'],
    'star': ['estrella', 'Stern', 'étoile', 'звезда', 'estrela', '星', '별', '星星', '星星', 'stella', 'yıldız'],
    'zigzag': ['zigzag', 'Zickzack', 'zigzag', 'зигзаг', 'ziguezague', 'ジグザグ', '지그재그', '之字形', '之字形', 'zigzag', 'zikzak'],
    'house': ['casa', 'Haus', 'maison', 'дом', 'casa', '家', '집', '房子', '房子', 'casa', 'ev'],
    'heart': ['corazón', 'Herz', 'cœur', 'сердце', 'coração', 'ハート', '하트', '心', '心', 'cuore', 'kalp'],
}


def variant(strokes, k):
    """Drawing k of a word: the strokes stretched, slanted and jittered a little, resampled every ~40 units and
    normalised like PaintedBoardView.getDataList (longer side 10..990 on a 1000 board), with point times."""
    sx, sy, slant = [(1, 1, 0), (1.2, 0.9, 0.1), (0.85, 1.15, -0.08)][k % 3]
    pts = [[(x * sx + y * slant + rnd.uniform(-0.02, 0.02), y * sy + rnd.uniform(-0.02, 0.02)) for x, y in s] for s in strokes]
    xs = [x for s in pts for x, _ in s]
    ys = [y for s in pts for _, y in s]
    size = max(max(xs) - min(xs), max(ys) - min(ys))
    ox, oy = (size - (max(xs) - min(xs))) / 2, (size - (max(ys) - min(ys))) / 2
    out = []
    for s in pts:
        res = [s[0]]
        for (x0, y0), (x1, y1) in zip(s, s[1:]):
            n = max(1, int(math.hypot(x1 - x0, y1 - y0) * 980 / 40))
            res += [(x0 + (x1 - x0) * i / n, y0 + (y1 - y0) * i / n) for i in range(1, n + 1)]
        out.append([(int((x - min(xs) + ox) * 980 / size + 10), int((y - min(ys) + oy) * 980 / size + 10), 40 * i)
                    for i, (x, y) in enumerate(res)])
    return out


def draw_data(word, strokes):
    data = ','.join("'%d':[-1,-16777216,10,%s]" % (i, ','.join('%d,%d,%d' % p for p in s)) for i, s in enumerate(strokes))
    return "{'target':'%s', 'count':'%d', 'creat':'0', 'locale':'en_US', 'random':'0.5', 'data':{%s}}" % (
        word, len(strokes), data)


def render(strokes):
    """renderMini then createScaledBitmap(28, 28, filter): returns 784 grey values."""
    xs = [p[0] for s in strokes for p in s]
    ys = [p[1] for s in strokes for p in s]
    bw, bh = max(xs) - min(xs), max(ys) - min(ys)
    side = max(bw, bh)
    ox, oy = ((side - bw) // 2, 0) if bh > bw else (0, (bw - bh) // 2)
    scale = (200 - 16) / side
    img = [[0.0] * 200 for _ in range(200)]
    for s in strokes:
        p = [((x - min(xs) + ox) * scale + 8, (y - min(ys) + oy) * scale + 8) for x, y, _ in s]
        for (x0, y0), (x1, y1) in zip(p, p[1:] or p):
            for yy in range(max(0, int(min(y0, y1)) - 5), min(200, int(max(y0, y1)) + 6)):
                for xx in range(max(0, int(min(x0, x1)) - 5), min(200, int(max(x0, x1)) + 6)):
                    dx, dy = x1 - x0, y1 - y0
                    t = max(0.0, min(1.0, ((xx + 0.5 - x0) * dx + (yy + 0.5 - y0) * dy) / (dx * dx + dy * dy or 1)))
                    if math.hypot(xx + 0.5 - x0 - t * dx, yy + 0.5 - y0 - t * dy) <= 4:
                        img[yy][xx] = 1.0
    out = []
    for j in range(28):
        for i in range(28):
            u, v = (i + 0.5) * 200 / 28 - 0.5, (j + 0.5) * 200 / 28 - 0.5
            x0, y0 = int(u), int(v)
            fx, fy = u - x0, v - y0
            out.append(img[y0][x0] * (1 - fx) * (1 - fy) + img[y0][x0 + 1] * fx * (1 - fy)
                       + img[y0 + 1][x0] * (1 - fx) * fy + img[y0 + 1][x0 + 1] * fx * fy)
    return out


def main():
    drawings = {w: [variant(d, k) for k, d in enumerate(shapes)] for w, shapes in WORDS}
    rows = []
    for w, _ in WORDS:
        images = [render(d) for d in drawings[w]]
        avg = [sum(v) / len(images) for v in zip(*images)]
        norm = math.sqrt(sum(v * v for v in avg))
        rows.append([v / norm for v in avg])
    for wi, (w, _) in enumerate(WORDS):  # each stored drawing must score its own word highest
        for d in drawings[w]:
            x = render(d)
            scores = [sum(a * b for a, b in zip(r, x)) for r in rows]
            assert scores.index(max(scores)) == wi, (w, scores)
    with open(os.path.join(ASSETS, 'happy.tflite'), 'wb') as f:
        f.write(struct.pack('<ii', 784, len(rows)))
        f.write(struct.pack('<%df' % (784 * len(rows)), *[v for r in rows for v in r]))
        f.write(struct.pack('<%df' % len(rows), *[0.0] * len(rows)))

    path = os.path.join(tempfile.mkdtemp(), 'other_draw_data.db')
    db = sqlite3.connect(path)
    db.executescript('''
        CREATE TABLE "TOPIC" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,"TEXT" TEXT);
        CREATE TABLE "CUR_WORD" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,"LEVEL" INTEGER NOT NULL ,"NAME" TEXT ,
            "COUNT" INTEGER NOT NULL ,"RANK" INTEGER NOT NULL ,"ROUND" INTEGER NOT NULL ,"TOTAL" INTEGER NOT NULL);
        CREATE TABLE "CUR_RECORD" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,"KEY" TEXT ,"TIMESTAMP" INTEGER NOT NULL ,
            "PAYLOAD" BLOB ,"TAG" TEXT);
        CREATE TABLE "OTHER_DRAW_DATA" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,"NAME" TEXT ,"DATA" TEXT);
        CREATE TABLE "OTHER_NAME" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,"NAME" TEXT);
        CREATE TABLE "TRANSLATION" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,"NAME" TEXT ,"LANGUAGE" INTEGER NOT NULL ,"TEXT" TEXT);
        CREATE TABLE "AI" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT );
        CREATE TABLE "OTHER_RECORD" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT );
        CREATE TABLE "USER" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT );
        PRAGMA user_version = 1;''')
    for i, (w, _) in enumerate(WORDS):
        db.execute('INSERT INTO TOPIC (TEXT) VALUES (?)', (w,))
        db.execute('INSERT INTO CUR_WORD (LEVEL, NAME, COUNT, RANK, ROUND, TOTAL) VALUES (?, ?, ?, 0, 0, 0)',
                   (i // 2 + 1, w, -1 if w in LOCKED else 0))
        db.executemany('INSERT INTO OTHER_DRAW_DATA (NAME, DATA) VALUES (?, ?)', [(w, draw_data(w, d)) for d in drawings[w]])
        db.executemany('INSERT INTO TRANSLATION (NAME, LANGUAGE, TEXT) VALUES (?, ?, ?)',
                       [(w, lang + 1, t) for lang, t in enumerate(TRANSLATIONS[w])])
    db.executemany('INSERT INTO OTHER_NAME (NAME) VALUES (?)', [(n,) for n in NAMES])
    db.commit()
    db.execute('VACUUM')
    db.close()
    with zipfile.ZipFile(os.path.join(ASSETS, 'other_draw_data.db'), 'w', zipfile.ZIP_DEFLATED) as z:
        z.writestr(zipfile.ZipInfo('other_draw_data.db', (2020, 1, 1, 0, 0, 0)), open(path, 'rb').read(),
                   zipfile.ZIP_DEFLATED)


if __name__ == '__main__':
    main()

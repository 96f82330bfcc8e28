#!/usr/bin/env python3
"""Writes the app's bundled sample data (res/raw and assets) from the readable lists below.

Run from the repository root: python3 build/make_data.py. Its output is committed, so the build does not run it.
Bible wording: the King James Version (public domain) for kjv; the other versions carry the project's own sample
wording, tagged with the version, so that a reader can tell them apart. Nothing here is a copyrighted translation.
"""
import json, math, os, sqlite3, struct, wave, shutil

RAW, ASSETS = "src/main/res/raw", "src/main/assets"

# (number, English name, Shona name, chapter count)
BOOKS = [(1, "Genesis", "Genesisi", 50), (2, "Exodus", "Eksodho", 40), (3, "Leviticus", "Revhitiko", 27),
    (4, "Numbers", "Numeri", 36), (5, "Deuteronomy", "Dhuteronomi", 34), (6, "Joshua", "Joshua", 24),
    (7, "Judges", "Vatongi", 21), (8, "Ruth", "Rute", 4), (9, "1 Samuel", "1 Samueri", 31), (10, "2 Samuel", "2 Samueri", 24),
    (11, "1 Kings", "1 Madzimambo", 22), (12, "2 Kings", "2 Madzimambo", 25), (13, "1 Chronicles", "1 Makoronike", 29),
    (14, "2 Chronicles", "2 Makoronike", 36), (15, "Ezra", "Ezra", 10), (16, "Nehemiah", "Nehemia", 13),
    (17, "Esther", "Esteri", 10), (18, "Job", "Jobho", 42), (19, "Psalms", "Mapisarema", 150), (20, "Proverbs", "Zvirevo", 31),
    (21, "Ecclesiastes", "Muparidzi", 12), (22, "Song of Solomon", "Rwiyo rwaSoromoni", 8), (23, "Isaiah", "Isaya", 66),
    (24, "Jeremiah", "Jeremia", 52), (25, "Lamentations", "Mariro", 5), (26, "Ezekiel", "Ezekieri", 48),
    (27, "Daniel", "Dhanieri", 12), (28, "Hosea", "Hosea", 14), (29, "Joel", "Joeri", 3), (30, "Amos", "Amosi", 9),
    (31, "Obadiah", "Obhadhia", 1), (32, "Jonah", "Jona", 4), (33, "Micah", "Mika", 7), (34, "Nahum", "Nahumi", 3),
    (35, "Habakkuk", "Habhakuki", 3), (36, "Zephaniah", "Zefania", 3), (37, "Haggai", "Hagai", 2),
    (38, "Zechariah", "Zekaria", 14), (39, "Malachi", "Maraki", 4), (40, "Matthew", "Mateo", 28), (41, "Mark", "Marko", 16),
    (42, "Luke", "Ruka", 24), (43, "John", "Johani", 21), (44, "Acts", "Mabasa", 28), (45, "Romans", "VaRoma", 16),
    (46, "1 Corinthians", "1 VaKorinde", 16), (47, "2 Corinthians", "2 VaKorinde", 13), (48, "Galatians", "VaGaratia", 6),
    (49, "Ephesians", "VaEfeso", 6), (50, "Philippians", "VaFiripi", 4), (51, "Colossians", "VaKorose", 4),
    (52, "1 Thessalonians", "1 VaTesaronika", 5), (53, "2 Thessalonians", "2 VaTesaronika", 3), (54, "1 Timothy", "1 Timoti", 6),
    (55, "2 Timothy", "2 Timoti", 4), (56, "Titus", "Tito", 3), (57, "Philemon", "Firimoni", 1), (58, "Hebrews", "VaHebheru", 13),
    (59, "James", "Jakobho", 5), (60, "1 Peter", "1 Petro", 5), (61, "2 Peter", "2 Petro", 3), (62, "1 John", "1 Johani", 5),
    (63, "2 John", "2 Johani", 1), (64, "3 John", "3 Johani", 1), (65, "Jude", "Judha", 1), (66, "Revelation", "Zvakazarurwa", 22)]

# (book, chapter, verse, King James text, the project's own plain sample wording)
VERSES = [
    (1, 1, 1, "In the beginning God created the heaven and the earth.", "At the start God made the sky and the land."),
    (1, 1, 2, "And the earth was without form, and void; and darkness was upon the face of the deep.", "The land was empty and dark."),
    (1, 1, 3, "And God said, Let there be light: and there was light.", "God spoke, and light began to shine."),
    (1, 2, 1, "Thus the heavens and the earth were finished, and all the host of them.", "So the sky and the land were complete."),
    (1, 2, 2, "And on the seventh day God ended his work which he had made.", "On the seventh day God finished his work."),
    (1, 2, 3, "And God blessed the seventh day, and sanctified it.", "God blessed the seventh day and made it holy."),
    (1, 3, 1, "Now the serpent was more subtil than any beast of the field.", "The snake was the craftiest of the animals."),
    (1, 3, 2, "And the woman said unto the serpent, We may eat of the fruit of the trees of the garden.", "The woman told the snake they could eat from the garden."),
    (19, 23, 1, "The LORD is my shepherd; I shall not want.", "The Lord looks after me like a shepherd; I lack nothing."),
    (19, 23, 2, "He maketh me to lie down in green pastures: he leadeth me beside the still waters.", "He gives me rest in green fields and leads me to quiet water."),
    (19, 23, 3, "He restoreth my soul: he leadeth me in the paths of righteousness for his name's sake.", "He renews my strength and guides me on right paths."),
    (43, 1, 1, "In the beginning was the Word, and the Word was with God, and the Word was God.", "Before all things the Word already was, with God, and was God."),
    (43, 1, 2, "The same was in the beginning with God.", "He was with God from the start."),
    (43, 1, 3, "All things were made by him; and without him was not any thing made that was made.", "Everything came to be through him."),
    (43, 2, 1, "And the third day there was a marriage in Cana of Galilee; and the mother of Jesus was there.", "Two days later there was a wedding in Cana, and Jesus' mother was there."),
    (43, 2, 2, "And both Jesus was called, and his disciples, to the marriage.", "Jesus and his followers were invited too."),
    (43, 3, 16, "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.",
     "God loved the world so much that he gave his only Son, so that all who trust him have life that lasts."),
    (43, 3, 17, "For God sent not his Son into the world to condemn the world; but that the world through him might be saved.", "God sent his Son to rescue the world, not to judge it."),
    (62, 4, 7, "Beloved, let us love one another: for love is of God.", "Dear friends, let us love each other, for love comes from God."),
    (62, 4, 8, "He that loveth not knoweth not God; for God is love.", "Whoever does not love does not know God, because God is love."),
]
VERSIONS = {"kjv": None, "niv": "NIV sample", "rsv": "RSV sample", "nkjv": "NKJV sample", "amp": "AMP sample", "sho": "Muenzaniso"}

NAMES = [("Abraham", "Father of a multitude"), ("Isaac", "Laughter"), ("Jacob", "Supplanter"), ("David", "Beloved"),
    ("Emmanuel", "God with us"), ("Peter", "A rock"), ("Samuel", "Heard by God"), ("Elijah", "My God is the Lord")]
TOPICS = [("Love", "John 3:16"), ("Love", "1 John 4:7-8"), ("Creation", "Genesis 1:1-3"), ("Comfort", "Psalms 23:1-3")]

DAILY = [("The LORD is my shepherd; I shall not want.", "Psalm 23:1"),
    ("For God so loved the world, that he gave his only begotten Son.", "John 3:16"),
    ("In the beginning God created the heaven and the earth.", "Genesis 1:1"),
    ("Beloved, let us love one another: for love is of God.", "1 John 4:7"),
    ("He restoreth my soul.", "Psalm 23:3"),
    ("And God said, Let there be light: and there was light.", "Genesis 1:3"),
    ("God is love.", "1 John 4:8")]

QUIZ = [("1", "Who built the ark?", "Noah", ["Noah", "Moses", "David", "Peter"]),
    ("1", "How many days did God take to make the world before he rested?", "Six", ["Six", "Seven", "Three", "Ten"]),
    ("1", "Who was swallowed by a great fish?", "Jonah", ["Jonah", "Elijah", "Paul", "Samuel"]),
    ("2", "Who killed Goliath?", "David", ["David", "Saul", "Samson", "Joshua"]),
    ("2", "In which town was Jesus born?", "Bethlehem", ["Bethlehem", "Nazareth", "Jerusalem", "Cana"]),
    ("2", "Who led Israel out of Egypt?", "Moses", ["Moses", "Aaron", "Joseph", "Gideon"]),
    ("3", "Where did Jesus turn water into wine?", "Cana", ["Cana", "Capernaum", "Bethany", "Jericho"]),
    ("3", "Who was the mother of Samuel?", "Hannah", ["Hannah", "Sarah", "Ruth", "Naomi"]),
    ("3", "How many books are in the Bible?", "66", ["66", "39", "27", "73"]),
    ("4", "Who was the father of John the Baptist?", "Zacharias", ["Zacharias", "Joseph", "Simeon", "Eli"]),
    ("4", "Which prophet was taken up in a whirlwind?", "Elijah", ["Elijah", "Elisha", "Isaiah", "Enoch"]),
    ("4", "What is the last book of the Bible?", "Revelation", ["Revelation", "Jude", "Malachi", "Acts"])]

LESSON_TOPICS = ["Prayer", "Faith", "Grace", "Forgiveness", "Love", "Hope", "Obedience", "Service"]


def bible_db(path, version):
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE bible(book INTEGER, chapter INTEGER, verse INTEGER, content TEXT, "
               "colorcode TEXT NOT NULL DEFAULT '0', notes TEXT NOT NULL DEFAULT '', isBookMarked INTEGER NOT NULL DEFAULT 0)")
    for book, chapter, verse, kjv, own in VERSES:
        tag = VERSIONS[version]
        text = kjv if tag is None else f"({tag}) {own}"
        if version == "sho":
            text = f"{verse}{text}"
        db.execute("INSERT INTO bible(book, chapter, verse, content) VALUES (?, ?, ?, ?)", (book, chapter, verse, text))
    db.commit()
    db.close()


def sqlite_file(name, schema, rows):
    path = f"{RAW}/{name}"
    db = sqlite3.connect(path)
    db.execute(schema)
    for row in rows:
        db.execute(f"INSERT INTO {schema.split()[2].split('(')[0]} VALUES ({', '.join('?' * len(row))})", row)
    db.commit()
    db.close()


def tone(name, notes):
    with wave.open(f"{RAW}/{name}.wav", "wb") as w:
        w.setnchannels(1); w.setsampwidth(2); w.setframerate(8000)
        for freq, secs in notes:
            w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * freq * i / 8000)))
                                   for i in range(int(8000 * secs))))


def write_json(path, value):
    with open(path, "w", encoding="utf-8") as f:
        json.dump(value, f, ensure_ascii=False)


def main():
    os.makedirs(RAW, exist_ok=True)
    os.makedirs(ASSETS, exist_ok=True)
    for name in ["bible_" + v for v in VERSIONS] + ["bible_names", "tp_bible"]:
        if os.path.exists(f"{RAW}/{name}"):
            os.remove(f"{RAW}/{name}")
    for v in VERSIONS:
        bible_db(f"{RAW}/bible_{v}", v)
    sqlite_file("bible_names", "CREATE TABLE names(name TEXT, meaning TEXT)", NAMES)
    sqlite_file("tp_bible", "CREATE TABLE topical_bible(topic_name TEXT, verse TEXT)", TOPICS)
    books = [{"count": str(n), "number": str(c), "englishBook": e, "shonaBook": s} for n, e, s, c in BOOKS]
    write_json(f"{RAW}/books_all.json", books)
    write_json(f"{RAW}/books_old.json", books[:39])
    write_json(f"{RAW}/books_new.json", books[39:])
    write_json(f"{RAW}/bible_books.json", books)
    write_json(f"{RAW}/chapter_count.json", [{"count": b["count"], "number": b["number"]} for b in books])
    write_json(f"{RAW}/verses.json", [{"verse": f"{t} - {r}"} for t, r in (DAILY[d % len(DAILY)] for d in range(366))])
    write_json(f"{RAW}/short_topical_names.json", [{"topicName": t} for t in dict.fromkeys(t for t, _ in TOPICS)])
    write_json(f"{RAW}/quiz_questions.json", [{"question": q, "correctAnswer": a, "difficulty": d, "optionsArray": o}
                                              for d, q, a, o in QUIZ])
    tone("correct", [(880, 0.15), (1320, 0.2)])
    tone("wrong", [(220, 0.35)])
    tone("click", [(1000, 0.03)])
    tone("applus", [(660, 0.15), (880, 0.15), (1320, 0.3)])
    # DispatchHolder opens every lesson with discipleshipListIndex 295, the last index of the list.
    lessons = []
    for i in range(296):
        topic = LESSON_TOPICS[i % len(LESSON_TOPICS)]
        name = f"Lesson {i + 1} {topic}"
        lessons.append({"fileName": name})
        with open(f"{ASSETS}/{name}.txt", "w", encoding="utf-8") as f:
            f.write(f"# {name}\n\nA short study on {topic.lower()}. Read the verses, pray, and share one thing you learned.\n")
    write_json(f"{ASSETS}/discipleship.json", lessons)
    fonts = "/usr/share/fonts/truetype/dejavu/"
    for name, src in [("ArialMT", "DejaVuSans"), ("helvetica", "DejaVuSansCondensed"), ("verdana", "DejaVuSans-Bold"),
                      ("TimesNewRomanPSMT", "DejaVuSerif"), ("gfzemen", "DejaVuSerifCondensed"), ("courier", "DejaVuSansMono")]:
        shutil.copyfile(fonts + src + ".ttf", f"{ASSETS}/{name}.ttf")


if __name__ == "__main__":
    main()

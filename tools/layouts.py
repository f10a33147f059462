#!/usr/bin/env python3
"""Lists the views that the code looks up in a layout and the layout lacks, or declares as another type.

  python3 tools/layouts.py        (after a build: it reads the class files of target/ and of the class path)

For each layout a class inflates, with its _older twin where the class inflates that too (elder mode), it prints
  layout: lacks ID (File.java:LINE)                      the code looks up or binds ID, the layout has no such view
  layout: ID is a TYPE, File.java:LINE casts it to CLASS  the declared view is not of the class the code casts it to
  layout: ID is a View of wrap_content height: it fills   a plain View in a vertical LinearLayout that takes all the
                                                         height left, pushing the views after it off the screen
and nothing when there is none. Lookups are findViewById (Java, Kotlin) and the ButterKnife *_ViewBinding files.
Which layout a lookup is made in: a view inflated in the same method (v = inflate(R.layout.x); v.findViewById);
a view holder's, the layout it is made with (new Holder(view) after inflate(R.layout.x)), of several the one whose
ids it has most of; an activity's, fragment's, dialog's or view's own, the layouts its file inflates; a base class's
(BaseActivity), each subclass's, where the subclass dereferences the field it stores the view in (and declares
no such name of its own, nor turns the base's if (M()) around it off). A view handed over by another class
(x = other.getTabs()) is not checked; a lookup under an if of its own counts where the layout has any of its ids.
"""
import functools, glob, os, re, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
RES = 'src/main/res/layout/'
ANDROID = '{http://schemas.android.com/apk/res/android}'


@functools.lru_cache(None)
def layout_ids(name, seen=()):
    """{id: view class name} of a layout, with its includes and view stubs"""
    path = RES + name + '.xml'
    if name in seen or not os.path.exists(path):
        return {}
    ids = {}

    def walk(e):
        tag = e.get('class') if e.tag == 'view' else e.tag
        if tag in ('include', 'ViewStub') and e.get('layout' if tag == 'include' else ANDROID + 'layout'):
            sub = layout_ids(e.get('layout' if tag == 'include' else ANDROID + 'layout').split('/')[-1], seen + (name,))
            ids.update(sub)
            vid = e.get(ANDROID + ('id' if tag == 'include' else 'inflatedId'), '')
            if vid and sub:  # the included root takes the include's id
                root = ET.parse(RES + e.get('layout' if tag == 'include' else ANDROID + 'layout').split('/')[-1] + '.xml').getroot()
                ids[vid.split('/')[-1]] = root.get('class') if root.tag == 'view' else root.tag
        if e.get(ANDROID + 'id', '').startswith('@'):
            ids.setdefault(e.get(ANDROID + 'id').split('/')[-1], tag)
        for c in e:
            walk(c)
    walk(ET.parse(path).getroot())
    return ids


# ---- classes: where they are and their super types, read from the class files
def class_path():
    cp = 'target/cp.txt'
    if not os.path.exists(cp) or os.path.getmtime(cp) < os.path.getmtime('pom.xml'):
        r = subprocess.run('mvn -B -q dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=' + cp,
                           shell=True, text=True, capture_output=True)
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    return [p for p in open(cp).read().strip().split(':') if p.endswith('.jar')]


JARS, ZIPS = {}, {}
for jar in class_path():
    for n in zipfile.ZipFile(jar).namelist():
        if n.endswith('.class'):
            JARS.setdefault(n, jar)


@functools.lru_cache(None)
def class_bytes(fqn):
    parts = fqn.split('.')
    for k in range(len(parts), 1, -1):  # a.b.Outer.Inner is a/b/Outer$Inner.class
        n = '/'.join(parts[:k]) + ''.join('$' + p for p in parts[k:]) + '.class'
        for d in ('target/classes/', 'target/kotlin-classes/'):
            if os.path.exists(d + n):
                return open(d + n, 'rb').read()
        if n in JARS:
            return ZIPS.setdefault(JARS[n], zipfile.ZipFile(JARS[n])).read(n)
    return None


def exists(fqn):
    return class_bytes(fqn) is not None


SUPERS = {}


def supers(fqn):
    """the class, its super classes and interfaces"""
    if fqn in SUPERS:
        return SUPERS[fqn]
    out, b = {fqn}, class_bytes(fqn)
    if b:
        pool, i, k = {}, 10, 1
        while k < struct.unpack('>H', b[8:10])[0]:
            t = b[i]
            if t == 1:
                n = struct.unpack('>H', b[i + 1:i + 3])[0]
                pool[k] = b[i + 3:i + 3 + n].decode('utf8', 'replace')
                i += 3 + n
            else:
                pool[k] = struct.unpack('>H', b[i + 1:i + 3])[0]
                i += {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 15: 4, 16: 3, 19: 3, 20: 3}.get(t, 5)
                k += t in (5, 6)
            k += 1
        n = struct.unpack('>H', b[i + 6:i + 8])[0]
        for s in [struct.unpack('>H', b[i + 4:i + 6])[0]] + [struct.unpack('>H', b[i + 8 + 2 * j:i + 10 + 2 * j])[0] for j in range(n)]:
            if s:
                out |= supers(pool[pool[s]].replace('/', '.').replace('$', '.'))
    SUPERS[fqn] = out
    return out


def view_class(tag):
    if '.' in tag:
        return tag.replace('$', '.')
    for p in ('android.widget.', 'android.webkit.', 'android.app.', 'android.view.'):
        if exists(p + tag):
            return p + tag
    return tag


# ---- sources: the layouts each file inflates, the ids it looks up and the types it casts them to
SRC = sorted(f for f in glob.glob('src/main/java/**/*', recursive=True) + glob.glob('stubs/**/*', recursive=True)
             if f.endswith(('.java', '.kt')) and not f.startswith('stubs/server/'))
FILES = {re.sub(r'\.(java|kt)$', '', f.split('/java/', 1)[-1].split('stubs/', 1)[-1]).replace('/', '.'): f for f in SRC}
# numeric ids in the code (2131296509) are the ids that res/values/public.xml pins
PINNED = {str(int(i, 16)): 'R.id.' + n for n, i in re.findall(r'type="id" name="(\w+)" id="(0x\w+)"',
                                                            open('src/main/res/values/public.xml').read())}
TEXT = {f: re.sub(r'\b\d{10}\b', lambda m: PINNED.get(m.group(), m.group()), open(f, encoding='utf8', errors='replace').read())
        for f in SRC}

LOOKUP = re.compile(r'(?:findViewById|getView)\s*(?:<\s*([\w.]+)\s*>)?\s*\(\s*R\.id\.(\w+)\s*\)'
                    r'|Utils\.(findRequiredView|findRequiredViewAsType|castView)\(\s*\w+,\s*R\.id\.(\w+),\s*"[^"]*"(?:,\s*([\w.]+)\.class)?')


@functools.lru_cache(None)
def lookups(f):
    """[(id, cast type or None, field it is stored in or None, required, on another view, position)]"""
    text, out = TEXT[f], []
    for m in LOOKUP.finditer(text):
        line_start = text.rfind('\n', 0, m.start()) + 1
        before, after = text[line_start:m.start()], text[m.end():m.end() + 40]
        if m.group(2):
            vid, typ = m.group(2), m.group(1)
            a = re.match(r'\s*\)?\s*as\??\s*([\w.]+)', after)
            c = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.]+\s*\.\s*)?$', before)
            d = re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+\s*=\s*(?:[\w.]+\.)?$', before) or \
                re.search(r'(?:val|var)\s+\w+\s*:\s*([A-Z][\w.]*)\??\s*=\s*(?:[\w.]+\.)?$', before)
            typ = (a or c or d).group(1) if (a or c or d) else typ
        else:
            vid, typ = m.group(4), m.group(5)
        fld = re.search(r'(?:^|[\s(])(?:target\.)?(\w+)\s*=\s*(?:\([\w.]+\)\s*)?(?:[\w.]+\.)?$', before)
        fld = fld.group(1) if fld and not re.search(r'(?:\b[A-Z][\w.<>]*|\bva[lr])\s+' + fld.group(1) + r'\b[^=]*=[^=]*$', before) else None
        if typ is None and fld and not m.group(3):
            d = re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+' + fld + r'\s*[;=,]', text)
            typ = d.group(1) if d else None
        receiver = re.search(r'(\w+)\W*\.\s*$', before) if m.group(2) else None
        receiver = receiver and receiver.group(1)
        # a view that another class hands over (x = other.getTabs(...)) holds that class's layout
        handed = receiver and re.search(r'\b' + receiver + r'\s*=\s*[^;=\n]*\.(?!findViewById|inflate|getView\b|getDecorView|'
                                                         r'getRootView|getCustomView)\w+\(', text)
        out.append((vid, typ, fld, m.group(3) != 'castView' and not handed, receiver, m.start()))
    return out


@functools.lru_cache(None)
def resolve(name, f):
    if name is None or name == 'View':
        return None
    text = TEXT[f]
    head, _, rest = name.partition('.')
    if head[:1].islower():
        return name
    pkg = re.search(r'^package\s+([\w.]+)', text, re.M)
    pkg = pkg.group(1) if pkg else ''
    m = re.search(r'^import\s+([\w.]+\.' + head + r')\s*;?\s*$', text, re.M)
    cands = [m.group(1)] if m else []
    cands += [pkg + '.' + head, pkg + '.' + os.path.basename(f).split('.')[0].split('$')[0] + '.' + head]
    cands += [w + '.' + head for w in re.findall(r'^import\s+([\w.]+)\.\*', text, re.M)]
    for c in cands:
        if exists((c + '.' + rest) if rest else c):
            return (c + '.' + rest) if rest else c
    return None


def target_file(f):
    """a ViewBinding file binds its target's views"""
    return re.sub(r'\$.*_ViewBinding\.java$|_ViewBinding\.java$', '.java', f)


def base_files(f):
    out = []
    while True:
        m = re.search(r'class\s+' + os.path.basename(f).split('.')[0] + r'\b[^{]*?(?:extends\s+|:\s*)([\w.]+)', TEXT[f])
        base = m and resolve(m.group(1), f)
        f = base and FILES.get(base)
        if not f or f in out:
            return out
        out.append(f)


@functools.lru_cache(None)
def blocks(f):
    """(start, end) of each {...} block, smallest first, strings and comments left out"""
    text = re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'', lambda m: ' ' * len(m.group()), TEXT[f], flags=re.S)
    out, stack = [], []
    for m in re.finditer(r'[{}]', text):
        if m.group() == '{':
            stack.append(m.start())
        elif stack:
            out.append((stack.pop(), m.end()))
    return sorted(out, key=lambda b: b[1] - b[0])


def scope(f, pos, receiver=None):
    """the layouts inflated in the innermost method block around pos that inflates any (where the receiver is set from
    something other than the content view); a class body is no such block"""
    for a, b in blocks(f):
        if a < pos < b and re.search(r'\bclass\s+\w+[^{};]*$', TEXT[f][max(0, a - 300):a]):
            return set()
        names = a < pos < b and set(re.findall(r'R\.layout\.(\w+)', TEXT[f][a:b]))
        if names:
            set_here = receiver and re.search(r'\b' + re.escape(receiver) + r'\s*=(?!=)(?![^;\n]*(?:getView\(\)|getDecorView|'
                                              r'getRootView|findViewById))', TEXT[f][a:b])
            return names if receiver is None or set_here else set()
    return set()


CONTENT = ('android.app.Activity', 'android.app.Dialog', 'android.view.View', 'androidx.fragment.app.Fragment',
           'android.app.Fragment')


def cls(f):
    """the class whose views a file looks up: a ViewBinding's target, else the file's class"""
    m = re.search(r'([^/]*)_ViewBinding\.java$', f)
    name = m.group(1) if m else os.path.basename(f).rsplit('.', 1)[0]
    pkg = re.search(r'^package\s+([\w.]+)', TEXT[f], re.M)
    return (pkg.group(1) + '.' if pkg else '') + name.replace('$', '.')


@functools.lru_cache(None)
def made_layouts(fqn):
    """the layouts inflated where the class is made (new X(...), or X(...) in Kotlin); None where it is not made"""
    names = [p for p in fqn.split('.') if p[:1].isupper()]
    out, made = set(), False
    for g, text in TEXT.items():
        if '_ViewBinding' in g or len(names) > 1 and not os.path.basename(g).startswith(names[0]):
            continue  # a nested class is made in its outer class, or in a piece of it
        pat = r'(?<![\w.])new\s+(?:\w+\.)*' if g.endswith('.java') else r'(?<!class )(?<!fun )(?<![\w.])'
        for m in re.finditer(pat + names[-1] + r'\s*\(', text):
            made = True
            # the layouts inflated just before, in the same case or branch, else in the method, else in the file
            start = max([a for a, b in blocks(g) if a < m.start() < b] or [0])
            cut = max([start] + [start + c.end() for c in re.finditer(
                r'\bbreak\s*;|\bcase\b[^:\n]*:|\breturn\b[^;]*;', text[start:m.start()])])
            out |= set(re.findall(r'R\.layout\.(\w+)', text[cut:m.start()])) or scope(g, m.start()) or LAYOUTS[g]
    return out if made else None


def nested_class(f, pos):
    """Outer.Inner where pos lies in a nested class's body, else None"""
    names = [m.group(1) for a, b in blocks(f) if a < pos < b
             for m in [re.search(r'\bclass\s+(\w+)[^{};]*$', TEXT[f][max(0, a - 300):a])] if m]
    return '.'.join(reversed(names)) if len(names) > 1 else None


def branch_of(f, pos):
    """the start of the innermost if (...) { or else { block around pos inside a method, else None"""
    for a, b in blocks(f):
        if a < pos < b:
            before = TEXT[f][max(0, a - 300):a]
            if re.search(r'\bclass\s+\w+[^{};]*$', before):
                return None
            if re.search(r'(\bif\s*\(.*\)|\belse)\s*$', before.split(';')[-1].split('}')[-1], re.S):
                return a
    return None


def is_content(fqn):
    return any(k in supers(fqn) for k in CONTENT)


LAYOUTS = {f: set(re.findall(r'R\.layout\.(\w+)', TEXT[f])) for f in SRC}
BASES = {f: base_files(f) for f in SRC}
SUBCLASSED = {b for bs in BASES.values() for b in bs}
CHECKS = {}  # layouts: [(source, (id, type, field, required, receiver, pos), subclass that inherits it or None)]
for f in SRC:
    t, c = target_file(f), cls(f)
    for look in lookups(f):
        s = look[4] and scope(f, look[5], look[4])
        nested = '$' not in f and nested_class(f, look[5])
        nested = nested and c.rsplit('.', 1)[0] + '.' + nested
        per_layout = False
        if s:
            pass
        elif '$' in f and not is_content(c) or nested and not is_content(nested):
            s, per_layout = made_layouts(nested or c), True
        elif t in SUBCLASSED and is_content(c):
            # not where the subclass turns off the base's if (M()) around the lookup (M() { return false; })
            guards = [m.group(1) for a, b in blocks(f) if a < look[5] < b
                      for m in [re.search(r'\bif\s*\(\s*(\w+)\(\)\s*\)\s*$', TEXT[f][max(0, a - 100):a])] if m]
            for sub in (g for g in SRC if t in BASES[g] and LAYOUTS[g] and not any(
                    re.search(r'\b' + m + r'\(\)\s*\{\s*return\s+false\s*;', TEXT[g]) for m in guards)):
                CHECKS.setdefault((frozenset(LAYOUTS[sub]), False), []).append((f, look, sub))
            continue
        else:
            s, per_layout = LAYOUTS[t] or (None if is_content(c) else made_layouts(c)), not LAYOUTS[t]
        if s:
            CHECKS.setdefault((frozenset(s), per_layout), []).append((f, look, None))

faults = []


def check(variant, looks):
    views = {}
    for n in variant:
        for vid, tag in layout_ids(n).items():
            views.setdefault(vid, []).append((n, tag))
    for g, (vid, typ, fld, required, receiver, pos), sub in looks:
        at = '%s:%d' % (os.path.basename(g), TEXT[g].count('\n', 0, pos) + 1)
        if vid not in views and (required if sub is None else fld and re.search(r'\b' + fld + r'\s*[.!]', TEXT[sub])
                                 and not re.search(r'\b' + fld + r'\s*!=\s*null|\b[A-Z][\w.<>]*\s+' + fld + r'\s*[;=]', TEXT[sub])):
            faults.append('%s: lacks %s (%s)' % (', '.join(variant), vid, at))
        cast = resolve(typ, g)
        tags = [(n, tag) for n, tag in views.get(vid, ()) if exists(view_class(tag))]
        if cast and tags and all(cast not in supers(view_class(tag)) for n, tag in tags):
            faults.extend('%s: %s is a %s, %s casts it to %s' % (n, vid, tag, at, cast) for n, tag in tags)


for (layouts, per_layout), looks in CHECKS.items():
    names = sorted(n for n in layouts if not (n.endswith('_older') and n[:-6] in layouts))
    older = [n + '_older' if n + '_older' in layouts else n for n in names]
    for variant in ([names, older] if older != names else [names]):
        if not per_layout:
            check(variant, looks)
            continue
        # view holders made with one of several layouts: each layout is checked for the holder whose ids it has most of
        holders = {g: [x for x in looks if x[0] == g] for g, look, sub in looks}
        for n in variant:
            ids = layout_ids(n)
            share = {g: sum(look[0] in ids for g, look, sub in mine) / len(mine) for g, mine in holders.items()}
            for g, mine in holders.items():
                if share[g] == max(share.values()) and (share[g] or not ids):
                    # a lookup under an if (or else) of its own counts where the layout has any id looked up there
                    branch = {x[1][5]: branch_of(x[0], x[1][5]) for x in mine}
                    check([n], [x for x in mine if branch[x[1][5]] is None or any(
                        y[1][0] in ids for y in mine if branch[y[1][5]] == branch[x[1][5]])])
# a plain View of wrap_content height in a vertical LinearLayout takes all the height left, pushing the views after it off
for name in sorted({n for layouts, per in CHECKS for n in layouts}):
    if os.path.exists(RES + name + '.xml'):
        root = ET.parse(RES + name + '.xml').getroot()
        for parent in root.iter('LinearLayout'):
            for v in parent.iter('View') if parent.get(ANDROID + 'orientation') == 'vertical' else ():
                if v in list(parent) and v.get(ANDROID + 'layout_height') == 'wrap_content' and not v.get(ANDROID + 'layout_weight'):
                    faults.append('%s: %s is a View of wrap_content height: it fills the layout' % (name, v.get(ANDROID + 'id', 'a View')))
for line in sorted(set(faults)):
    print(line)

#!/usr/bin/env python3
"""Shows every compile error of the tree, Kotlin and Java alike, and keeps left-out.txt.

  python3 tools/check.py              compile every source file (ignoring left-out.txt), errors by file
  python3 tools/check.py PATH...      the same, but print only the errors of files under these paths
  python3 tools/check.py --fix-list   rewrite left-out.txt: the files that do not compile with the rest

Maven itself stops at the first Kotlin error; this runs kotlinc and javac directly (with the class path
Maven resolves) and goes on, so that one run shows all. Errors go to target/check/errors.txt.
"""
import glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
CHECK_DIR = 'target/check'
M2 = os.path.expanduser('~/.m2/repository/')
KOTLIN_VERSION = '1.7.22'


def sh(cmd, **kw):
    return subprocess.run(cmd, shell=isinstance(cmd, str), text=True, capture_output=True, **kw)


def prepare():
    r = sh('mvn -B -q -o generate-sources -Dall')
    if r.returncode:
        sys.exit(r.stdout + r.stderr)
    cp = 'target/cp.txt'
    if not os.path.exists(cp) or os.path.getmtime(cp) < os.path.getmtime('pom.xml'):
        r = sh('mvn -B -q -o dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=' + cp)
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    return ':'.join(p for p in open(cp).read().strip().split(':') if not p.endswith('.aar') and 'stdlib-common' not in p)


def sources():
    files = [f for f in glob.glob('src/main/java/**/*', recursive=True) if f.endswith(('.java', '.kt'))]
    files += [f for f in glob.glob('stubs/**/*', recursive=True)
              if f.endswith(('.java', '.kt')) and not f.startswith('stubs/server/')]
    return sorted(files)


def rel(f):
    return f[len('src/main/java/'):] if f.startswith('src/main/java/') else f[len('stubs/'):]


def link_tree(files):
    d = CHECK_DIR + '/src'
    sh(['rm', '-rf', d])
    for f in files:
        p = os.path.join(d, rel(f))
        os.makedirs(os.path.dirname(p), exist_ok=True)
        os.symlink(os.path.abspath(f), p)
    return d


ERR = re.compile(r'^(?:\[ERROR\] |e: )?(\S+?\.(?:java|kt))(?::(\d+)|: \((\d+), \d+\))?:? ?(?:error: )?(.*)$')


def compile_all(files, cp):
    """returns {source path: [error lines]}"""
    back = {os.path.abspath(os.path.join(CHECK_DIR, 'src', rel(f))): f for f in files}
    src = link_tree(files)
    kts = [os.path.join(src, rel(f)) for f in files if f.endswith('.kt')]
    javas = [os.path.join(src, rel(f)) for f in files if f.endswith('.java')]
    javas += glob.glob('target/generated-sources/r/**/*.java', recursive=True)
    kout, jout = CHECK_DIR + '/kotlin-classes', CHECK_DIR + '/classes'
    sh(['rm', '-rf', kout, jout])
    os.makedirs(jout)
    cpath = cp + ':target/classes-aar'
    log = ''
    if kts:
        kc = ':'.join(M2 + p for p in [
            'org/jetbrains/kotlin/kotlin-compiler-embeddable/%s/kotlin-compiler-embeddable-%s.jar' % (KOTLIN_VERSION, KOTLIN_VERSION),
            'org/jetbrains/kotlin/kotlin-daemon-embeddable/%s/kotlin-daemon-embeddable-%s.jar' % (KOTLIN_VERSION, KOTLIN_VERSION),
            'org/jetbrains/kotlin/kotlin-stdlib/%s/kotlin-stdlib-%s.jar' % (KOTLIN_VERSION, KOTLIN_VERSION),
            'org/jetbrains/kotlin/kotlin-script-runtime/%s/kotlin-script-runtime-%s.jar' % (KOTLIN_VERSION, KOTLIN_VERSION),
            'org/jetbrains/kotlin/kotlin-reflect/%s/kotlin-reflect-%s.jar' % (KOTLIN_VERSION, KOTLIN_VERSION),
            'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
            'org/jetbrains/annotations/13.0/annotations-13.0.jar'])
        plugin = M2 + 'org/jetbrains/kotlin/kotlin-android-extensions/%s/kotlin-android-extensions-%s.jar' % (KOTLIN_VERSION, KOTLIN_VERSION)
        args = ['java', '-Xmx3g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                '-jvm-target', '17', '-nowarn', '-Xskip-metadata-version-check', '-Xnullability-annotations=@android.annotation:ignore', '-Xplugin=' + plugin,
                '-P', 'plugin:org.jetbrains.kotlin.android:package=com.evmeto.news',
                '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + ROOT + '/src/main/res',
                '-cp', cpath, '-d', kout]
        r = sh(args + kts + javas)
        log += r.stdout + r.stderr
        # kotlinc writes nothing when one file fails: compile the others again, so that javac sees their classes
        for _ in range(5):
            bad = set(re.findall(r'^(\S+\.kt):\d+:\d+: error', r.stdout + r.stderr, re.M))
            kts = [k for k in kts if k not in bad]
            if r.returncode == 0 or not bad or not kts:
                break
            r = sh(args + kts + javas)
    args = ['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW',
            '--release', '17', '-implicit:none', '-J-Xmx4g', '-cp', cpath + ':' + kout, '-d', jout] + javas
    with open(CHECK_DIR + '/javac-args', 'w') as fh:
        fh.write('\n'.join('"%s"' % a for a in args[1:]))
    r = sh(['javac', '@' + CHECK_DIR + '/javac-args'])
    log += r.stdout + r.stderr
    open(CHECK_DIR + '/raw.log', 'w').write(log)
    errs = {}
    cur = None
    for line in log.splitlines():
        m = ERR.match(line)
        if m and (m.group(1) in back or os.path.abspath(m.group(1)) in back):
            cur = back.get(m.group(1)) or back[os.path.abspath(m.group(1))]
            if line.startswith(('w: ', 'warning')) or ': warning:' in line:
                cur = None
                continue
            errs.setdefault(cur, []).append('%s:%s: %s' % (cur, m.group(2) or m.group(3) or '', m.group(4)))
        elif m:
            cur = None
        elif cur and line.startswith(' '):
            errs[cur][-1] += '\n' + line
    if not errs and (log.strip() and ('error' in log or 'exception' in log.lower())):
        errs['(tool)'] = [log[-3000:]]
    return errs


def main():
    args = sys.argv[1:]
    cp = prepare()
    os.makedirs(CHECK_DIR, exist_ok=True)
    # AAR classes, kept apart from target/classes (which holds the last Maven build of the app)
    if not os.path.isdir('target/classes-aar') or os.path.getmtime('target/classes-aar') < os.path.getmtime('pom.xml'):
        sh('rm -rf target/classes-aar && mkdir -p target/classes-aar && for j in target/aar/*/classes.jar '
           'target/aar/*/libs/*.jar target/aar-test/*/classes.jar; do unzip -qo "$j" -d target/classes-aar; done')
    files = sources()
    if args[:1] == ['--fix-list']:
        keep = list(files)
        while True:
            errs = compile_all(keep, cp)
            bad = set(errs) & set(keep)
            print('[check] %d files compile, %d fail this round' % (len(keep) - len(bad), len(bad)), flush=True)
            if not bad:
                break
            keep = [f for f in keep if f not in bad]
        out = [f for f in files if f not in set(keep)]
        with open('left-out.txt', 'w') as fh:
            fh.write(''.join(f + '\n' for f in out))
        print('[check] left-out.txt: %d of %d files' % (len(out), len(files)))
        return
    errs = compile_all(files, cp)
    with open(CHECK_DIR + '/errors.txt', 'w') as fh:
        for f in sorted(errs):
            fh.write('\n'.join(errs[f]) + '\n')
    shown = [f for f in sorted(errs) if not args or any(f.startswith(a.rstrip('/')) for a in args)]
    for f in shown:
        print('\n'.join(errs[f]))
    print('[check] %d of %d files have errors (%d shown); all in %s/errors.txt'
          % (len(errs), len(files), len(shown), CHECK_DIR))


if __name__ == '__main__':
    main()

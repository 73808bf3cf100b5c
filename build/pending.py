#!/usr/bin/env python3
"""Recomputes build/pending.txt: the files left out of the build because they don't compile yet.

  python3 build/pending.py              compile everything, leave out the files with errors, repeat
                                        until the rest compiles; then write build/pending.txt
  python3 build/pending.py --from-list  start from the current list instead of from everything (faster;
                                        files that were fixed stay out: take them off the list first)
  --list FILE                           read and write FILE instead of build/pending.txt (to try a change)
  -DbuildDir=DIR ...                    other arguments go to Maven
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'pending.txt')
KT = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(\S+?\.kt):? \((\d+), (\d+)\) (.*)$')
JV = re.compile(r'^\[ERROR\] (\S+?\.java):\[(\d+),(\d+)\] (.*)$')
KAPT = re.compile(r'^\[ERROR\] (\S+?\.(?:java|kt)):(\d+): error: (.*)$')
# the build's copies of the source folders (build/Sources.java) -> the folders themselves
COPIES = {'src-main': 'src/main/java', 'src-stubs': 'stubs'}


def read_list(path):
    if not os.path.exists(path):
        return set()
    with open(path) as f:
        return {l.split('#')[0].strip() for l in f if l.split('#')[0].strip()}


def stub_path(rel):
    """stubs/ keeps a folder per SDK; the build copies each file under its package's path."""
    for dirpath, _, names in os.walk(os.path.join(ROOT, 'stubs')):
        for n in names:
            p = os.path.relpath(os.path.join(dirpath, n), ROOT)
            if p.endswith('/' + rel):
                return p
    return 'stubs/' + rel


DECL = re.compile(r'^(?:(?:public|internal|private|protected|open|abstract|data|sealed|inline|enum|annotation|'
                  r'final|static|value)\s+)*(class|interface|object|@interface|enum|fun|val|var|typealias)\s+'
                  r'(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMPORT = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(?:\.\*)?', re.M)


def sources():
    for top in ('src/main/java', 'stubs'):
        for dirpath, _, names in os.walk(os.path.join(ROOT, top)):
            for n in names:
                if n.endswith(('.kt', '.java')):
                    yield os.path.relpath(os.path.join(dirpath, n), ROOT)


def dependents(pending):
    """The files that name a top-level declaration of a left-out file (same package or imported):
    they can't compile without it, so they are left out at once instead of one build round later."""
    info = {}
    for f in sources():
        text = open(os.path.join(ROOT, f), encoding='utf-8', errors='replace').read()
        m = PKG.search(text)
        info[f] = (m.group(1) if m else '', set(IMPORT.findall(text)), text)
    gone = {}
    for f in pending:
        if f in info:
            pkg, _, text = info[f]
            for kind, name in DECL.findall(text):
                gone.setdefault(name, set()).add(pkg)
    out = set()
    for f, (pkg, imports, text) in info.items():
        if f in pending:
            continue
        code = re.sub(r'/\*.*?\*/|//[^\n]*', ' ', text, flags=re.S)  # names in comments don't count
        words = set(re.findall(r'\w+', code))
        for name in words & gone.keys():
            if any(p == pkg or p in imports or p + '.' + name in imports for p in gone[name]):
                out.add(f)
                break
    return out


def build(pending, mvn_args):
    with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as f:
        f.write('\n'.join(sorted(pending)) + '\n')
    cmd = ['mvn', '-B', 'compile', '-Dpending=' + f.name] + mvn_args
    out = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True).stdout
    os.unlink(f.name)
    files = set()
    for line in out.splitlines():
        m = KT.match(line) or JV.match(line) or KAPT.match(line)
        if not m:
            continue
        path = m.group(1)
        for copy, src in COPIES.items():
            i = path.find('/' + copy + '/')
            if i >= 0:
                rel = path[i + len(copy) + 2:]
                files.add(stub_path(rel) if src == 'stubs' else src + '/' + rel)
    ok = 'BUILD SUCCESS' in out
    return ok, files, out


def main():
    args = sys.argv[1:]
    global LIST
    if '--list' in args:
        i = args.index('--list')
        LIST = os.path.abspath(args[i + 1])
        del args[i:i + 2]
    from_list = '--from-list' in args
    mvn_args = [a for a in args if a != '--from-list']
    pending = read_list(LIST) if from_list else set()
    start, retried = set(pending), False
    rnd, kapt = 0, False
    while True:
        rnd += 1
        # kapt (Glide's compiler) stops at its first errors: leave it out until the rest compiles
        ok, bad, out = build(pending, mvn_args + ([] if kapt else ['-P!kapt']))
        print(f'round {rnd}{" (with kapt)" if kapt else ""}: {len(pending)} left out, '
              f'{len(bad - pending)} more with errors', flush=True)
        for f in sorted(bad - pending)[:5]:
            print('   ', f, flush=True)
        if ok and kapt:
            if retried or pending == start:
                break
            # kapt has now made GlideApp: the files left out for want of it compile in one more pass
            pending, kapt, retried = set(start), False, True
            continue
        kapt = ok
        if ok:
            continue
        if not bad - pending:
            sys.stdout.write(out[-4000:])
            sys.exit('the build fails, but not in a file that can be left out')
        pending |= bad
        while True:
            more = dependents(pending)
            if not more:
                break
            pending |= more
    pending = {p for p in pending if os.path.exists(os.path.join(ROOT, p))}
    with open(LIST, 'w') as f:
        f.write("# Files left out of the build: they don't compile yet (build/pending.py recomputes this list).\n")
        f.write('\n'.join(sorted(pending)) + '\n')
    print(f'wrote {LIST}: {len(pending)} files left out')


if __name__ == '__main__':
    main()

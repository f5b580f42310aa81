#!/usr/bin/env python3
"""Rewrites the <excludes> list of pom.xml: the first-commit and stub files that don't compile yet.

Run from the project's root: python3 build-tools/update-excludes.py
It compiles every file with javac as the build does (-implicit:none and the EarlyLoad processor),
drops each file whose body has errors, and each compiled file that names a left-out file whose
declarations don't resolve, until what is left compiles; the rest goes into the excludes.
"""
import collections, os, re, shutil, subprocess, tempfile

ROOTS = [r for r in ('src/main/java', 'stubs') if os.path.isdir(r)]
srcs = []
for r in ROOTS:
    for d, _, fs in os.walk(r):
        srcs += [os.path.normpath(os.path.join(d, f)) for f in fs if f.endswith('.java') and f.count('.') == 1]
name_of = {s: os.path.basename(s)[:-5] for s in srcs}
names = set(name_of.values())
CODE = re.compile(r'//[^\n]*|/\*.*?\*/|\'(?:\\.|[^\'\\])\'|"(?:\\.|[^"\\])*"', re.M | re.S)


def words(path, imports=True):
    """The names that a file's code uses, leaving out its comments and strings (and imports)."""
    code = CODE.sub(' ', open(path, encoding='utf-8', errors='replace').read())
    if not imports:
        code = re.sub(r'^import [^\n]*', ' ', code, flags=re.M)
    return set(re.findall(r'\b[A-Za-z_]\w*\b', code))


mentions = {s: {w for w in words(s) if w in names and w != name_of[s]} for s in srcs}
supers = {s: {w for w in re.findall(r'\b(?:extends|implements)\s+([\w\s,.<>]+?)\s*\{', CODE.sub(' ', open(s, encoding='utf-8', errors='replace').read())) for w in re.findall(r'\w+', w)} & names for s in srcs}
file_of = {name_of[s]: s for s in srcs}


def all_supers(s):
    """The supertypes of a file's classes, and theirs in turn."""
    seen, todo = set(), list(supers[s])
    while todo:
        n = todo.pop()
        if n not in seen:
            seen.add(n)
            todo += supers.get(file_of.get(n), ())
    return seen


work = tempfile.mkdtemp()
# the build's dependencies (the stand-ins in stubs/ hand on to some of them)
subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + work + '/cp'], check=True)
classpath = open(work + '/cp').read().strip()
proc = os.path.join(work, 'proc')
subprocess.run(['javac', '-d', proc, 'build-tools/unnamed/build/EarlyLoad.java'], check=True)


def compile(files):
    out = tempfile.mkdtemp(dir=work)
    open(out + '/list', 'w').write('\n'.join(sorted(files)))
    p = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-implicit:none', '-Xmaxerrs', '100000',
                        '-processorpath', proc, '-processor', 'unnamed.build.EarlyLoad', '-s', out,
                        '--limit-modules', 'java.se,jdk.unsupported', '-sourcepath', ':'.join(ROOTS), '-classpath', classpath,
                        '-d', out, '@' + out + '/list'], capture_output=True, text=True)
    bad = {os.path.normpath(m.group(1)) for m in re.finditer(r'^(.*\.java):\d+: error', p.stdout + p.stderr, re.M)}
    return p.returncode, bad, p.stdout + p.stderr


inc = set(srcs)
while True:
    rc, bad, text = compile(inc)
    print('included', len(inc), 'files with errors', len(bad), flush=True)
    if rc == 0:
        break
    if bad & inc:
        inc -= bad
        continue
    # javac reads declarations transitively: drop each compiled file that reaches a file with
    # errors through a chain of left-out files, nearest first
    reach = {name_of[f] for f in bad if f in name_of}
    # javac checks the body of a left-out superclass of a compiled class: drop its subclasses first
    drop = {s for s in inc if all_supers(s) & reach} or {s for s in inc if mentions[s] & reach}
    while not drop:
        more = reach | {name_of[s] for s in srcs if s not in inc and mentions[s] & reach}
        if more == reach:
            break
        reach = more
        drop = {s for s in inc if mentions[s] & reach}
    if not drop:
        raise SystemExit(text[:5000])
    inc -= drop

# a numbered piece (A.2.java) declares class A again: it stays out until it is merged into A.java
pieces = [os.path.normpath(os.path.join(d, f)) for r in ROOTS for d, _, fs in os.walk(r) for f in fs
          if f.endswith('.java') and f.count('.') > 1]
out = []
for s in sorted(set(srcs) - inc) + sorted(pieces):
    root = next(r for r in ROOTS if s.startswith(os.path.normpath(r) + os.sep))
    out.append('                        <exclude>%s</exclude>' % os.path.relpath(s, root))
pom = open('pom.xml').read()
pom = re.sub(r'<excludes>.*?\n(\s*)</excludes>', lambda m: '<excludes>\n' + ''.join(l + '\n' for l in out) + m.group(1) + '</excludes>',
             pom, count=1, flags=re.S)
# a test that names a class still out of the build stays out with it
left = {name_of[s] for s in set(srcs) - inc}
tests = []
for d, _, fs in os.walk('src/test/java'):
    for f in fs:
        t = os.path.join(d, f)
        if f.endswith('.java') and left & words(t, imports=False):
            tests.append('                        <testExclude>%s</testExclude>' % os.path.relpath(t, 'src/test/java'))


def write_tests():
    text = re.sub(r'<testExcludes>.*?\n(\s*)</testExcludes>', lambda m: '<testExcludes>\n' + ''.join(l + '\n' for l in sorted(tests)) + m.group(1) + '</testExcludes>',
                  pom, count=1, flags=re.S)
    open('pom.xml', 'w').write(text)


# a test whose run reaches a class still out of the build (NoClassDefFoundError) stays out too
while True:
    write_tests()
    shutil.rmtree('target/surefire-reports', ignore_errors=True)
    run = subprocess.run(['mvn', '-q', '-o', 'test', '-Dmaven.test.failure.ignore=true'], capture_output=True, text=True)
    # a test that does not compile (it reaches a left-out class through a signature) stays out too
    more = ['                        <testExclude>%s</testExclude>' % t
            for t in sorted(set(re.findall(r'src/test/java/(\S+?\.java):\[', run.stdout + run.stderr)))]
    reports = 'target/surefire-reports'
    for f in (os.listdir(reports) if os.path.isdir(reports) and not more else []):
        if f.endswith('.txt') and re.search(r'(NoClassDefFoundError|ClassNotFoundException):? ([\w/.]+)', open(os.path.join(reports, f)).read()):
            more.append('                        <testExclude>%s.java</testExclude>' % f[:-4].replace('.', '/'))
    more = [t for t in more if t not in tests]
    if not more:
        break
    tests += more
print('in the build:', len(inc), 'left out:', len(out), 'tests left out:', len(tests))

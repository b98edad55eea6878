#!/usr/bin/env python3
"""Flatten an androidx/dagger dependency graph Gradle-style (highest version wins).
POMs are fetched with Maven itself (batch pom of <type>pom</type> deps). Prints pom <dependency> XML."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET, json
M2 = os.path.expanduser('~/.m2/repository')
NS = {'m': 'http://maven.apache.org/POM/4.0.0'}
# every Android library is walked and listed flat; plain Java libraries (and Kotlin's stdlib) are left to Maven
JAVA = ('org.jetbrains.kotlin', 'com.google.api-client', 'com.google.http-client', 'com.google.apis', 'com.google.oauth-client', 'com.squareup', 'com.google.code.gson', 'com.google.guava')
WALK = lambda g: g.startswith('org.jetbrains.kotlinx') or not g.startswith(JAVA)
WORK = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'target', 'graph-fetch')

def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            m = re.match(r'([a-z]+)(\d*)', p.lower())
            q = {'alpha': 0, 'beta': 1, 'rc': 2}.get(m.group(1) if m else p, 1)
            out.append((q - 10, int(m.group(2) or 0) if m else 0, p))
    return out
def vmax(a, b): return a if a and (not b or vkey(a) >= vkey(b)) else b
def clean(v): return v.strip('[]()').split(',')[0] if v else v
def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(coords):
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not need: return
    os.makedirs(WORK, exist_ok=True)
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in need)
    open(f'{WORK}/pom.xml', 'w').write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>p</groupId><artifactId>f</artifactId><version>1</version><dependencies>{deps}</dependencies></project>""")
    r = subprocess.run(['mvn', '-q', '-B', '-f', f'{WORK}/pom.xml', 'dependency:resolve'], capture_output=True, text=True)
    if r.returncode: print('fetch failed for some of', need, r.stdout[-1500:], file=sys.stderr)

SERVED = {}
def fetch_meta(gas):
    need = [ga for ga in gas if not os.path.exists(meta_path(*ga))]
    if need:
        os.makedirs(WORK, exist_ok=True)
        deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>[0,)</version><type>pom</type>"
                       "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a in need)
        open(f'{WORK}/pom.xml', 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>p</groupId><artifactId>f</artifactId><version>1</version><dependencies>{deps}</dependencies></project>''')
        subprocess.run(['mvn', '-q', '-B', '-f', f'{WORK}/pom.xml', 'dependency:resolve'], capture_output=True, text=True)
    for ga in gas:
        p = meta_path(*ga)
        SERVED[ga] = [e.text for e in ET.parse(p).getroot().iter('version')] if os.path.exists(p) else []
def meta_path(g, a): return f"{M2}/{g.replace('.', '/')}/{a}/maven-metadata-central.xml"
def served(ga, v):
    vs = SERVED.get(ga) or []
    if not vs or v in vs: return v
    up = sorted([x for x in vs if vkey(x) >= vkey(v) and not re.search('alpha|beta|rc|dev', x)], key=vkey)
    nv = up[0] if up else v
    print('SUBST', ga, v, '->', nv, file=sys.stderr); return nv

def read(g, a, v):
    t = ET.parse(pom_path(g, a, v)).getroot()
    props = {'project.version': v, 'version': v, 'pom.version': v}
    for p in t.findall('m:properties/*', NS): props[p.tag.split('}')[1]] = (p.text or '').strip()
    def interp(x):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), x)
    deps = []
    for d in t.findall('m:dependencies/m:dependency', NS):
        f = lambda k: (d.findtext('m:' + k, '', NS) or '').strip()
        if f('optional') == 'true' or f('scope') in ('test', 'provided', 'system'): continue
        deps.append((f('groupId'), f('artifactId'), clean(interp(f('version'))), f('type') or 'jar'))
    cons = [(d.findtext('m:groupId', '', NS), d.findtext('m:artifactId', '', NS), clean(d.findtext('m:version', '', NS)))
            for d in t.findall('m:dependencyManagement/m:dependencies/m:dependency', NS)]
    return t.findtext('m:packaging', 'jar', NS), deps, cons

def resolve(roots):  # roots: (g,a,v,scope)
    sel = {}
    for g, a, v, s in roots: sel[(g, a)] = vmax(v, sel.get((g, a)))
    while True:
        fetch_meta([ga for ga in sel if WALK(ga[0]) and ga not in SERVED])
        sel = {ga: (served(ga, v) if WALK(ga[0]) else v) for ga, v in sel.items()}
        fetch([(g, a, sel[(g, a)]) for (g, a) in sel if WALK(g)])
        new = dict(sel); scope = {}; pack = {}; cons_all = []
        todo = [((g, a), s) for g, a, v, s in roots]
        while todo:
            ga, s = todo.pop()
            if scope.get(ga) == 'compile' or scope.get(ga) == s: continue
            scope[ga] = 'compile' if s == 'compile' or scope.get(ga) == 'compile' else 'test'
            if not WALK(ga[0]): continue
            if not os.path.exists(pom_path(*ga, sel[ga])): print('MISSING', ga, sel[ga], file=sys.stderr); continue
            pk, deps, cons = read(*ga, sel[ga]); pack[ga] = pk; cons_all += cons
            for g, a, v, t in deps:
                if not v: continue
                new[(g, a)] = vmax(v, new.get((g, a)))
                if (g, a) not in sel: sel[(g, a)] = new[(g, a)]
                todo.append(((g, a), scope[ga]))
        for g, a, v in cons_all:
            if (g, a) in new and v: new[(g, a)] = vmax(v, new[(g, a)])
        new = {ga: (served(ga, v) if WALK(ga[0]) and ga in SERVED else v) for ga, v in new.items()}
        if new == sel: return sel, scope, pack
        sel = new

if __name__ == '__main__':
    roots = [tuple(l.split()) for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
    sel, scope, pack = resolve(roots)
    for fam in ('org.jetbrains.kotlinx:kotlinx-coroutines-', 'com.squareup.okio:okio'):   # leaf families that must share one version
        ks = [k for k in sel if ':'.join(k).startswith(fam)]
        top = max((sel[k] for k in ks), key=vkey, default=None)
        for k in ks: sel[k] = top
    json.dump({f'{g}:{a}': [sel[(g, a)], scope.get((g, a)), pack.get((g, a), 'leaf')] for g, a in sorted(sel) if (g, a) in scope},
              open(sys.argv[2], 'w'), indent=1)
